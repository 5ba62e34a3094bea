/*
 * Maps an expense subelement code, which is reached from CodigoElementoDespesa through that
 * entity's join column.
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
 * Código do subelemento de despesa.
 */
@Entity
public class CodigoSubelemento implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodSubelemento;
     /**
      * Transient and raw-typed, so JPA neither stores nor loads it, and it is null on a loaded
      * entity until setEmpenhoList is called.
      */
     @Transient
     private List empenhoList;

     public void setIdCodSubelemento(Integer idCodSubelemento) {
          this.idCodSubelemento = idCodSubelemento;
     }

     public void setEmpenhoList(List empenhoList) {
          this.empenhoList = empenhoList;
     }
}
