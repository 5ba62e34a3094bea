/*
 * JPA entity whose only state is an integer key generated by the database identity column, with a
 * setter and no getter.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Tipo de veículo.
 */
@Entity
public class TipoVeiculo implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Null until the row is inserted.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoVeiculo;

     public void setIdTipoVeiculo(Integer idTipoVeiculo) {
          this.idTipoVeiculo = idTipoVeiculo;
     }
}
