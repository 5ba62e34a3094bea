/*
 * Maps a bank reconciliation type, which holds a key that the database generates.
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
 * Tipo de conciliação bancária.
 */
@Entity
public class TipoConciliacao implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoConciliacao;
     /**
      * Transient and raw-typed, so no column backs it, and it is null after loading until
      * setConciliacaoBancariaList is called.
      */
     @Transient
     private List conciliacaoBancariaList;

     public void setIdTipoConciliacao(Integer idTipoConciliacao) {
          this.idTipoConciliacao = idTipoConciliacao;
     }

     public void setConciliacaoBancariaList(List conciliacaoBancariaList) {
          this.conciliacaoBancariaList = conciliacaoBancariaList;
     }
}
