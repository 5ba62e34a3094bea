/*
 * Maps a federative unit by its abbreviation, and serves as the target of Fornecedor.codigoUF.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

/**
 * Unidade da Federação.
 */
@Entity
public class CodigoUF implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodigoUF;
     /**
      * Transient, like tecnicoResponsavelList, so neither list is stored or loaded, and each is
      * null until its setter is called.
      */
     @Transient
     private List agentePoliticoList;
     /**
      * This is the inverse side of Fornecedor.codigoUF, so a supplier's state is changed on the
      * supplier itself, and this list only reads those rows back.
      */
     @OneToMany(mappedBy = "codigoUF")
     private List<Fornecedor> fornecedorList;
     @Transient
     private List tecnicoResponsavelList;
     /**
      * The abbreviation is plain text, and nothing here checks its length or case.
      */
     private String sigla;

     public void setIdCodigoUF(Integer idCodigoUF) {
          this.idCodigoUF = idCodigoUF;
     }

     public void setAgentePoliticoList(List agentePoliticoList) {
          this.agentePoliticoList = agentePoliticoList;
     }

     public void setFornecedorList(List<Fornecedor> fornecedorList) {
          this.fornecedorList = fornecedorList;
     }

     public void setTecnicoResponsavelList(List tecnicoResponsavelList) {
          this.tecnicoResponsavelList = tecnicoResponsavelList;
     }
}
