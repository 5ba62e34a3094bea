/*
 * JPA entity holding only an integer key generated by the database identity column, with a setter
 * and no getter.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Tipo de fonte de recursos orçamentária.
 */
@Entity
public class TipoFonteRecursoOrcamentaria implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoFonteRecursoOrc;

     public void setIdTipoFonteRecursoOrc(Integer idTipoFonteRecursoOrc) {
          this.idTipoFonteRecursoOrc = idTipoFonteRecursoOrc;
     }
}
