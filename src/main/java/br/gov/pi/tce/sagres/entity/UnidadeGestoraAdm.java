/*
 * JPA entity for an administrative unit tied to an UnidadeGestora through a many-to-one link. It
 * has a generated key, a description, a unit number and a Boolean status. Only the unit number has
 * a getter; the other fields are write-only here.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Unidade administrativa da Unidade Gestora, no banco da UG.
 */
@Entity
public class UnidadeGestoraAdm implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idUGestoraAdm;
     private String descricao;
     /**
      * A string, so leading zeros or letters in the number are kept as entered.
      */
     private String numeroUGAdm;
     /**
      * The Boolean wrapper allows null as well as true and false.
      */
     private Boolean status;
     /**
      * Several administrative units may point to the same UnidadeGestora; the foreign key column
      * name comes from default mapping, because no join column is declared.
      */
     @ManyToOne
     private UnidadeGestora unidadeGestora;

     public void setDescricao(String descricao) {
          this.descricao = descricao;
     }

     public String getNumeroUGAdm() {
          return numeroUGAdm;
     }

     public void setNumeroUGAdm(String numeroUGAdm) {
          this.numeroUGAdm = numeroUGAdm;
     }

     public void setStatus(Boolean status) {
          this.status = status;
     }

     public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
          this.unidadeGestora = unidadeGestora;
     }
}
