/*
 * JPA entity whose only persisted field is an integer key generated by the database, plus an
 * in-memory list of related records. Callers can only set values, because the class has no
 * getters.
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
 * Tipo de empenho.
 */
@Entity
public class TipoEmpenho implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Identity generation means the key is null on a new instance until the provider writes back
      * the value assigned on insert.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoEmpenho;
     @Transient
     private List empenhoList;

     public void setIdTipoEmpenho(Integer idTipoEmpenho) {
          this.idTipoEmpenho = idTipoEmpenho;
     }

     public void setEmpenhoList(List empenhoList) {
          this.empenhoList = empenhoList;
     }
}
