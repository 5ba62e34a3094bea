/*
 * JPA entity with an identity-generated integer key and two unmapped lists, one of withholdings
 * and one of withholdings on remainders. All three are set through setters and never read here.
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
 * Tipo de retenção.
 */
@Entity
public class TipoRetencao implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The key stays null until the row is inserted and the database assigns it.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoRetencao;
     @Transient
     private List retencaoList;
     /**
      * Kept apart from retencaoList, and also not mapped.
      */
     @Transient
     private List retencaoRestoList;

     public void setIdTipoRetencao(Integer idTipoRetencao) {
          this.idTipoRetencao = idTipoRetencao;
     }

     public void setRetencaoList(List retencaoList) {
          this.retencaoList = retencaoList;
     }

     public void setRetencaoRestoList(List retencaoRestoList) {
          this.retencaoRestoList = retencaoRestoList;
     }
}
