/*
 * JPA entity with a database-generated integer key and an in-memory list of extra-budget expenses,
 * both assigned through setters only.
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
 * Tipo de registro da despesa extra-orçamentária.
 */
@Entity
public class TipoRegistroDespExtra implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idAtualizacaoDespExtra;
     @Transient
     private List despesaExtraList;

     public void setIdAtualizacaoDespExtra(Integer idAtualizacaoDespExtra) {
          this.idAtualizacaoDespExtra = idAtualizacaoDespExtra;
     }

     public void setDespesaExtraList(List despesaExtraList) {
          this.despesaExtraList = despesaExtraList;
     }
}
