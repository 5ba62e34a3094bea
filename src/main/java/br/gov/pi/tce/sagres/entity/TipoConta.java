/*
 * Maps an accounting account type to the TIPO_CONTA table, with each persisted column named
 * explicitly.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Tipo de conta contábil.
 */
@Entity
@Table(name = "TIPO_CONTA")
public class TipoConta implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Generated by the database on insert and stored in ID_TIPOCONTA.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     @Column(name = "ID_TIPOCONTA")
     private Integer idTipoConta;
     @Transient
     private List elencoContaList;
     @Column(name = "DE_TIPOCONTA")
     private String descricao;
     /**
      * Held as an Integer, so a number written as 01 is stored as 1, and null is allowed.
      */
     @Column(name = "NU_TIPOCONTA")
     private Integer numero;

     public void setIdTipoConta(Integer idTipoConta) {
          this.idTipoConta = idTipoConta;
     }

     public void setElencoContaList(List elencoContaList) {
          this.elencoContaList = elencoContaList;
     }
}
