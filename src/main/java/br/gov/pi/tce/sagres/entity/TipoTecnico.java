/*
 * JPA entity with a database-generated integer key and an in-memory list of responsible
 * technicians, both set-only through setters.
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
 * Tipo de técnico responsável.
 */
@Entity
public class TipoTecnico implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Assigned by the identity column on insert, and null before that.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoTecnico;
     @Transient
     private List tecnicoResponsavelList;

     public void setIdTipoTecnico(Integer idTipoTecnico) {
          this.idTipoTecnico = idTipoTecnico;
     }

     public void setTecnicoResponsavelList(List tecnicoResponsavelList) {
          this.tecnicoResponsavelList = tecnicoResponsavelList;
     }
}
