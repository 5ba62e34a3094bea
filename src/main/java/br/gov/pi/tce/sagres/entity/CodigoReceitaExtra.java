/*
 * Maps an extra-budgetary revenue code, which holds a key that the database generates.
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
 * Código de receita extra-orçamentária.
 */
@Entity
public class CodigoReceitaExtra implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodReceitaExtra;
     /**
      * Transient and raw-typed, so JPA neither writes nor reads it, and it carries only what
      * setRelacionamentoReceitaExtraList puts there, staying null otherwise.
      */
     @Transient
     private List relacionamentoReceitaExtraList;

     public void setIdCodReceitaExtra(Integer idCodReceitaExtra) {
          this.idCodReceitaExtra = idCodReceitaExtra;
     }

     public void setRelacionamentoReceitaExtraList(List relacionamentoReceitaExtraList) {
          this.relacionamentoReceitaExtraList = relacionamentoReceitaExtraList;
     }
}
