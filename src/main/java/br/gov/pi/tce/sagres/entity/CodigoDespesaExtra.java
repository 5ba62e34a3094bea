/*
 * Maps an extra-budgetary expense code, which holds a key that the database generates.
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
 * Código de despesa extra-orçamentária.
 */
@Entity
public class CodigoDespesaExtra implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodDespesasExtra;
     /**
      * Transient and raw-typed, so no column or join backs it, and it holds only the list a caller
      * passes in, staying null on entities that JPA loads.
      */
     @Transient
     private List relacionamentoDespesaExtraList;

     public void setIdCodDespesasExtra(Integer idCodDespesasExtra) {
          this.idCodDespesasExtra = idCodDespesasExtra;
     }

     public void setRelacionamentoDespesaExtraList(List relacionamentoDespesaExtraList) {
          this.relacionamentoDespesaExtraList = relacionamentoDespesaExtraList;
     }
}
