/*
 * Maps a bank account type, with its number and the accounts that reference it.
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
 * Tipo de conta bancária.
 */
@Entity
public class TipoContaBancaria implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoContaBancaria;
     /**
      * This is the inverse side of CadastroConta.tipoContaBancaria, so changing only this list
      * does not change any account row.
      */
     @OneToMany(mappedBy = "tipoContaBancaria")
     private List<CadastroConta> cadastroContaList;
     /**
      * A wrapper Integer, so it can be null, and nothing here checks its value.
      */
     private Integer numero;

     public void setIdTipoContaBancaria(Integer idTipoContaBancaria) {
          this.idTipoContaBancaria = idTipoContaBancaria;
     }

     public void setCadastroContaList(List<CadastroConta> cadastroContaList) {
          this.cadastroContaList = cadastroContaList;
     }
}
