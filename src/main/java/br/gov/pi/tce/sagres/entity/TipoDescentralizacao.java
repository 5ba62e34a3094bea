/*
 * Maps a decentralization type of a management unit, with its description and the units that
 * reference it.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * Tipo de descentralização da Unidade Gestora.
 */
@Entity
public class TipoDescentralizacao implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoDescentralizacao;
     /**
      * This is the inverse side of CodigoUGestora.tipoDescentralizacao, so the foreign key is
      * written from each unit, and editing only this list changes nothing in the database.
      */
     @OneToMany(mappedBy = "tipoDescentralizacao")
     private List<CodigoUGestora> codigoUnidadeGestoraList;
     private String descricao;

     public void setIdTipoDescentralizacao(Integer idTipoDescentralizacao) {
          this.idTipoDescentralizacao = idTipoDescentralizacao;
     }

     public void setCodigoUnidadeGestoraList(List<CodigoUGestora> codigoUnidadeGestoraList) {
          this.codigoUnidadeGestoraList = codigoUnidadeGestoraList;
     }

     public String getDescricao() {
          return descricao;
     }
}
