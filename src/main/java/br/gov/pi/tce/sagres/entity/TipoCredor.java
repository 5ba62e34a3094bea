/*
 * Maps a creditor type, with its number and the suppliers that use it.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * Tipo de credor.
 */
@Entity
public class TipoCredor implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoCredor;
     /**
      * This is the inverse side of Fornecedor.tipoCredor, so a supplier's type is saved from the
      * supplier, and this list only reads it back.
      */
     @OneToMany(mappedBy = "tipoCredor")
     private List<Fornecedor> fornecedorList;
     private Integer numero;

     public void setIdTipoCredor(Integer idTipoCredor) {
          this.idTipoCredor = idTipoCredor;
     }

     public void setFornecedorList(List<Fornecedor> fornecedorList) {
          this.fornecedorList = fornecedorList;
     }
}
