/*
 * Maps a government subfunction code to the CODIGO_SUBFUNCAO table, with each persisted column
 * named explicitly.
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
 * Código da subfunção de governo.
 */
@Entity
@Table(name = "CODIGO_SUBFUNCAO")
public class CodigoSubFuncao implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Generated by the database on insert and stored in ID_CODSUBFUNCAO.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     @Column(name = "ID_CODSUBFUNCAO")
     private Integer idCodSubfuncao;
     /**
      * Transient, so this list has no column and is not filled when the entity is loaded.
      */
     @Transient
     private List dotacaoList;
     @Column(name = "DE_SUBFUNCAO")
     private String descricao;
     /**
      * Held as an Integer, so a code written as 061 is stored and read back as 61.
      */
     @Column(name = "NU_SUBFUNCAO")
     private Integer numero;

     public void setIdCodSubfuncao(Integer idCodSubfuncao) {
          this.idCodSubfuncao = idCodSubfuncao;
     }

     public void setDotacaoList(List dotacaoList) {
          this.dotacaoList = dotacaoList;
     }
}
