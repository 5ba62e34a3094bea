/*
 * JPA entity with a database-generated integer key and an in-memory list of accounting entry
 * items, both set-only through their setters.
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
 * Tipo de natureza do lançamento contábil.
 */
@Entity
public class TipoNatureza implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The identity strategy means the key stays null until the entity is inserted.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoNatureza;
     @Transient
     private List lancamentoContabilItemList;

     public void setIdTipoNatureza(Integer idTipoNatureza) {
          this.idTipoNatureza = idTipoNatureza;
     }

     public void setLancamentoContabilItemList(List lancamentoContabilItemList) {
          this.lancamentoContabilItemList = lancamentoContabilItemList;
     }
}
