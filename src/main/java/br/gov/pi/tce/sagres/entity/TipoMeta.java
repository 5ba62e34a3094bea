/*
 * JPA entity with a database-generated integer key and two in-memory lists, one of commitments and
 * one of registered remainders. All three fields are write-only through their setters.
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
 * Tipo de meta.
 */
@Entity
public class TipoMeta implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoMeta;
     @Transient
     private List empenhoList;
     @Transient
     private List restoInscritoList;

     public void setIdTipoMeta(Integer idTipoMeta) {
          this.idTipoMeta = idTipoMeta;
     }

     public void setEmpenhoList(List empenhoList) {
          this.empenhoList = empenhoList;
     }

     public void setRestoInscritoList(List restoInscritoList) {
          this.restoInscritoList = restoInscritoList;
     }
}
