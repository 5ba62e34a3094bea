/*
 * Maps a supplier of a management unit for a reference year and month, with name, municipality,
 * state, creditor type and CPF/CNPJ, all set through setters.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Fornecedor (credor) da Unidade Gestora.
 */
@Entity
public class Fornecedor implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idFornecedor;
     /**
      * Separate Short columns for year and month, and nothing here checks their range.
      */
     private Short anoReferencia;
     private Short mesReferencia;
     @ManyToOne
     private UnidadeGestora unidadeGestora;
     private String nome;
     private String municipio;
     /**
      * Owns the foreign key that CodigoUF.fornecedorList reads through mappedBy "codigoUF", so the
      * state must be set here.
      */
     @ManyToOne
     private CodigoUF codigoUF;
     /**
      * Owns the foreign key behind TipoCredor.fornecedorList, which maps by "tipoCredor".
      */
     @ManyToOne
     private TipoCredor tipoCredor;
     /**
      * Kept as a String, so leading zeros and any formatting the caller gives are stored as is.
      */
     private String cpfCnpj;

     public void setAnoReferencia(Short anoReferencia) {
          this.anoReferencia = anoReferencia;
     }

     public void setMesReferencia(Short mesReferencia) {
          this.mesReferencia = mesReferencia;
     }

     public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
          this.unidadeGestora = unidadeGestora;
     }

     public void setNome(String nome) {
          this.nome = nome;
     }

     public void setMunicipio(String municipio) {
          this.municipio = municipio;
     }

     public void setCodigoUF(CodigoUF codigoUF) {
          this.codigoUF = codigoUF;
     }

     public void setTipoCredor(TipoCredor tipoCredor) {
          this.tipoCredor = tipoCredor;
     }

     public void setCpfCnpj(String cpfCnpj) {
          this.cpfCnpj = cpfCnpj;
     }
}
