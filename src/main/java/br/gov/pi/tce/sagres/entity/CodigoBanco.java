/*
 * Maps a bank code, keeping the bank number as text and listing the accounts that reference the
 * bank.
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
 * Código de banco (instituição financeira).
 */
@Entity
public class CodigoBanco implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idBanco;
     /**
      * This is the inverse side of CadastroConta.codigoBanco, so the foreign key is written from
      * each account and editing only this list leaves the database unchanged.
      */
     @OneToMany(mappedBy = "codigoBanco")
     private List<CadastroConta> cadastroContaList;
     private String numero;

     public void setIdBanco(Integer idBanco) {
          this.idBanco = idBanco;
     }

     public void setCadastroContaList(List<CadastroConta> cadastroContaList) {
          this.cadastroContaList = cadastroContaList;
     }
}
