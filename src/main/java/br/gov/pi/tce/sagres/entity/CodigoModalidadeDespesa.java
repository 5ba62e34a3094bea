/*
 * Maps an expense application modality code, which holds only a key that the database generates.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Código da modalidade de aplicação da despesa.
 */
@Entity
public class CodigoModalidadeDespesa implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The database assigns this key on insert under IDENTITY, so a new object keeps a null id
      * until it is flushed.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idModalidadeDespesa;

     public void setIdModalidadeDespesa(Integer idModalidadeDespesa) {
          this.idModalidadeDespesa = idModalidadeDespesa;
     }
}
