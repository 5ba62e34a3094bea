/*
 * Maps an economic category code for expenses, which holds a key that the database generates.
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
 * Código da categoria econômica da despesa.
 */
@Entity
public class CodigoCategoriaEconomica implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodCatEconomica;
     /**
      * Transient and raw-typed, so JPA neither stores nor loads it, and it stays null on a loaded
      * entity until setDotacaoList is called.
      */
     @Transient
     private List dotacaoList;

     public void setIdCodCatEconomica(Integer idCodCatEconomica) {
          this.idCodCatEconomica = idCodCatEconomica;
     }

     public void setDotacaoList(List dotacaoList) {
          this.dotacaoList = dotacaoList;
     }
}
