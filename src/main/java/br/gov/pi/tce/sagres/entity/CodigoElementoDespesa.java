/*
 * Maps an expense element code, which owns the list of its subelements and also carries an
 * unpersisted list of allocations.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

/**
 * Código do elemento de despesa.
 */
@Entity
public class CodigoElementoDespesa implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodElementoDespesa;
     /**
      * A unidirectional one-to-many: the idCodElementoDespesa foreign key lives in the subelement
      * table and is managed from this side, because CodigoSubelemento has no field pointing back.
      */
     @OneToMany
     @JoinColumn(name = "idCodElementoDespesa")
     private List<CodigoSubelemento> codigoSubelementoList;
     /**
      * Transient, so this list is neither stored nor loaded, unlike the subelement list above.
      */
     @Transient
     private List dotacaoList;

     public void setIdCodElementoDespesa(Integer idCodElementoDespesa) {
          this.idCodElementoDespesa = idCodElementoDespesa;
     }

     public void setCodigoSubelementoList(List<CodigoSubelemento> codigoSubelementoList) {
          this.codigoSubelementoList = codigoSubelementoList;
     }

     public void setDotacaoList(List dotacaoList) {
          this.dotacaoList = dotacaoList;
     }
}
