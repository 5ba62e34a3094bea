/*
 * JPA entity with a database-generated integer key and an in-memory list of accounting entries;
 * both are set through setters, and neither is read back here.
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
 * Tipo de lançamento contábil.
 */
@Entity
public class TipoLancamento implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The identity strategy leaves the key null until the row is inserted.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoLancamento;
     @Transient
     private List lancamentoContabilList;

     public void setIdTipoLancamento(Integer idTipoLancamento) {
          this.idTipoLancamento = idTipoLancamento;
     }

     public void setLancamentoContabilList(List lancamentoContabilList) {
          this.lancamentoContabilList = lancamentoContabilList;
     }
}
