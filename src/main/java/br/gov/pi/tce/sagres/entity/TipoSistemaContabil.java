/*
 * JPA entity with a database-generated integer key and an in-memory list of chart-of-accounts
 * entries, both assigned only through setters.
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
 * Tipo de sistema contábil.
 */
@Entity
public class TipoSistemaContabil implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Identity generation leaves this null on new instances until insert.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoSistemaContabil;
     @Transient
     private List elencoContaList;

     public void setIdTipoSistemaContabil(Integer idTipoSistemaContabil) {
          this.idTipoSistemaContabil = idTipoSistemaContabil;
     }

     public void setElencoContaList(List elencoContaList) {
          this.elencoContaList = elencoContaList;
     }
}
