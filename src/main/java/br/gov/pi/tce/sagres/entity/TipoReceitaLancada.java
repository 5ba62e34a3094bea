/*
 * JPA entity with an identity-generated integer key and two unmapped lists, one of extra-budget
 * revenue and one of budget revenue, each set through its own setter. No getters exist, so nothing
 * here reads these values back.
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
 * Tipo de receita lançada.
 */
@Entity
public class TipoReceitaLancada implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Null until insert, when the database identity column provides it.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoReceitaLancada;
     @Transient
     private List receitaExtraList;
     /**
      * Independent of receitaExtraList, and likewise unmapped.
      */
     @Transient
     private List receitaOrcamentariaList;

     public void setIdTipoReceitaLancada(Integer idTipoReceitaLancada) {
          this.idTipoReceitaLancada = idTipoReceitaLancada;
     }

     public void setReceitaExtraList(List receitaExtraList) {
          this.receitaExtraList = receitaExtraList;
     }

     public void setReceitaOrcamentariaList(List receitaOrcamentariaList) {
          this.receitaOrcamentariaList = receitaOrcamentariaList;
     }
}
