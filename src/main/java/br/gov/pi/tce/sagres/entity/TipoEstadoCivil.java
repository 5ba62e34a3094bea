/*
 * JPA entity whose only persisted state is an integer key filled from the database identity
 * column; it offers a setter for that key and no getters.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Tipo de estado civil.
 */
@Entity
public class TipoEstadoCivil implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Null on a new instance until the row is inserted and the generated value is assigned.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoEstadoCivil;

     public void setIdTipoEstadoCivil(Integer idTipoEstadoCivil) {
          this.idTipoEstadoCivil = idTipoEstadoCivil;
     }
}
