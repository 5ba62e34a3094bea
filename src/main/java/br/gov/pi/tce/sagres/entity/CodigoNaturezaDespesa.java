/*
 * Maps an expense nature code, which holds a key that the database generates.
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
 * Código da natureza da despesa.
 */
@Entity
public class CodigoNaturezaDespesa implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodNatDespesa;
     /**
      * Transient and raw-typed, so no column backs it, and it stays null on entities that JPA
      * loads until setDotacaoList is called.
      */
     @Transient
     private List dotacaoList;

     public void setIdCodNatDespesa(Integer idCodNatDespesa) {
          this.idCodNatDespesa = idCodNatDespesa;
     }

     public void setDotacaoList(List dotacaoList) {
          this.dotacaoList = dotacaoList;
     }
}
