/*
 * Maps an administrative unit that belongs to a management unit in the main database, with its
 * number, description and an optional status.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Unidade administrativa de uma Unidade Gestora, no banco principal.
 */
@Entity
public class CodigoUGestoraAdm implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodUGestoraAdm;
     private String descricao;
     private String numeroUGAdm;
     /**
      * A wrapper Boolean, so it can be null as well as true or false, and callers must handle the
      * null case.
      */
     private Boolean status;
     /**
      * Owns the foreign key to CodigoUGestora, which has no list pointing back here.
      */
     @ManyToOne
     private CodigoUGestora codigoUnidadeGestora;

     public void setIdCodUGestoraAdm(Integer idCodUGestoraAdm) {
          this.idCodUGestoraAdm = idCodUGestoraAdm;
     }

     public String getDescricao() {
          return descricao;
     }

     public String getNumeroUGAdm() {
          return numeroUGAdm;
     }

     public Boolean getStatus() {
          return status;
     }

     public void setStatus(Boolean status) {
          this.status = status;
     }

     /**
      * Returns the codigoUnidadeGestora field, although the getter is named differently from its
      * setter.
      */
     public CodigoUGestora getCodUg() {
          return codigoUnidadeGestora;
     }

     public void setCodigoUnidadeGestora(CodigoUGestora codigoUnidadeGestora) {
          this.codigoUnidadeGestora = codigoUnidadeGestora;
     }
}
