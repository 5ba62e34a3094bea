/*
 * Maps one bank account of a management unit for a given reference year and month, and is filled
 * only through setters before JPA stores it. Its bank and account-type links hold the foreign keys
 * that CodigoBanco and TipoContaBancaria read back through their mappedBy lists.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Conta bancária da Unidade Gestora.
 */
@Entity
public class CadastroConta implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The database assigns this key on insert under the IDENTITY strategy, so a new account has a
      * null id until the insert is flushed.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCadastroConta;
     /**
      * Year and month are separate Short columns, and nothing here checks that the month lies
      * between 1 and 12.
      */
     private Short anoReferencia;
     private Short mesReferencia;
     @ManyToOne
     private UnidadeGestora unidadeGestora;
     private String descricao;
     private String numeroAgencia;
     private String numeroConta;
     @ManyToOne
     private TipoContaBancaria tipoContaBancaria;
     @ManyToOne
     private CodigoBanco codigoBanco;

     public void setAnoReferencia(Short anoReferencia) {
          this.anoReferencia = anoReferencia;
     }

     public void setMesReferencia(Short mesReferencia) {
          this.mesReferencia = mesReferencia;
     }

     public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
          this.unidadeGestora = unidadeGestora;
     }

     public void setDescricao(String descricao) {
          this.descricao = descricao;
     }

     public void setNumeroAgencia(String numeroAgencia) {
          this.numeroAgencia = numeroAgencia;
     }

     public void setNumeroConta(String numeroConta) {
          this.numeroConta = numeroConta;
     }

     public void setTipoContaBancaria(TipoContaBancaria tipoContaBancaria) {
          this.tipoContaBancaria = tipoContaBancaria;
     }

     public void setCodigoBanco(CodigoBanco codigoBanco) {
          this.codigoBanco = codigoBanco;
     }
}
