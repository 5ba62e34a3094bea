/*
 * Maps a budget change type, which holds a key that the database generates.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * Tipo de alteração orçamentária.
 */
@Entity
public class TipoAlteracaoOrcamentaria implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoAlteracao;
     /**
      * Transient and raw-typed, so JPA ignores it, and it carries only the list passed to
      * setAtualizacaoOrcamentariaList, being null otherwise.
      */
     @Transient
     private List atualizacaoOrcamentariaList;

     public void setIdTipoAlteracao(Integer idTipoAlteracao) {
          this.idTipoAlteracao = idTipoAlteracao;
     }

     public void setAtualizacaoOrcamentariaList(List atualizacaoOrcamentariaList) {
          this.atualizacaoOrcamentariaList = atualizacaoOrcamentariaList;
     }
}
