/*
 * JPA entity with a database-generated integer key and an in-memory list of accounting entries,
 * both assigned through setters, with no getters in the class.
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
 * Tipo de movimento contábil.
 */
@Entity
public class TipoMovimentoContabil implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Null on new instances; the identity column supplies the value when the row is inserted.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoMovimentoContabil;
     @Transient
     private List lancamentoContabilList;

     public void setIdTipoMovimentoContabil(Integer idTipoMovimentoContabil) {
          this.idTipoMovimentoContabil = idTipoMovimentoContabil;
     }

     public void setLancamentoContabilList(List lancamentoContabilList) {
          this.lancamentoContabilList = lancamentoContabilList;
     }
}
