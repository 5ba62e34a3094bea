/*
 * JPA entity with an identity-generated integer key and two unmapped lists, one of commitments and
 * one of registered remainders, each assigned through its own setter. No getters are exposed, so
 * the values are only stored on the instance.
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
 * Tipo de modalidade de licitação.
 */
@Entity
public class TipoModalidadeLicitacao implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoModalidadeLicitacao;
     @Transient
     private List empenhoList;
     /**
      * Kept independently of empenhoList; setting one list does not touch the other.
      */
     @Transient
     private List restoInscritoList;

     public void setIdTipoModalidadeLicitacao(Integer idTipoModalidadeLicitacao) {
          this.idTipoModalidadeLicitacao = idTipoModalidadeLicitacao;
     }

     public void setEmpenhoList(List empenhoList) {
          this.empenhoList = empenhoList;
     }

     public void setRestoInscritoList(List restoInscritoList) {
          this.restoInscritoList = restoInscritoList;
     }
}
