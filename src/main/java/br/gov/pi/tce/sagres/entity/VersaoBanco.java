/*
 * JPA entity mapped to table VERSAOBANCO that records a database version: a generated key plus a
 * number, a description and two UUID strings, each in an explicitly named column. All four value
 * fields are set-only in this class.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Versão do banco de dados.
 */
@Entity
@Table(name = "VERSAOBANCO")
public class VersaoBanco implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idVersao;
     /**
      * Held as a String in NU_VERSAO, so the version is compared as text, not as a number,
      * wherever it is read.
      */
     @Column(name = "NU_VERSAO")
     private String numero;
     @Column(name = "DE_VERSAO")
     private String descricao;
     /**
      * Stored as a plain String in column UUID; no format is checked.
      */
     @Column(name = "UUID")
     private String uuid;
     /**
      * A second identifier string in column UUID_MAIN, kept separately from uuid and also
      * unchecked.
      */
     @Column(name = "UUID_MAIN")
     private String uuidMain;

     public void setNumero(String numero) {
          this.numero = numero;
     }

     public void setDescricao(String descricao) {
          this.descricao = descricao;
     }

     public void setUuid(String uuid) {
          this.uuid = uuid;
     }

     public void setUuidMain(String uuidMain) {
          this.uuidMain = uuidMain;
     }
}
