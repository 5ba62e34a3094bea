/*
 * JPA entity mapped to table UGESTORA. It records a unit's code, description, reference month and
 * year, initial month and year, and a status string, with a database-generated key. Only the code
 * and the reference month and year have getters; MainFrame reads the code for its header label and
 * stores the entity in its static currentUnit.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Unidade Gestora no seu próprio banco de dados.
 */
@Entity
@Table(name = "UGESTORA")
public class UnidadeGestora implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The identity strategy leaves this null until the row is inserted.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idUGestora;
     /**
      * Mapped to column NU_UGESTORA. MainFrame concatenates this value into its label, so if it is
      * unset the label shows "null".
      */
     @Column(name = "NU_UGESTORA")
     private String codigoUG;
     private String descricao;
     /**
      * A month held as a Short in column DT_MESREFERENCIA; nothing here checks the range, so any
      * short value is accepted.
      */
     @Column(name = "DT_MESREFERENCIA")
     private Short mesReferencia;
     private Short anoReferencia;
     private Short anoInicial;
     private Short mesInicial;
     /**
      * A free-form status string; this class puts no limit on its values.
      */
     private String statusCE;

     public String getCodigoUG() {
          return codigoUG;
     }

     public void setCodigoUG(String codigoUG) {
          this.codigoUG = codigoUG;
     }

     public void setDescricao(String descricao) {
          this.descricao = descricao;
     }

     public Short getMesReferencia() {
          return mesReferencia;
     }

     public void setMesReferencia(Short mesReferencia) {
          this.mesReferencia = mesReferencia;
     }

     public Short getAnoReferencia() {
          return anoReferencia;
     }

     public void setAnoReferencia(Short anoReferencia) {
          this.anoReferencia = anoReferencia;
     }

     public void setAnoInicial(Short anoInicial) {
          this.anoInicial = anoInicial;
     }

     public void setMesInicial(Short mesInicial) {
          this.mesInicial = mesInicial;
     }

     public void setStatusCE(String statusCE) {
          this.statusCE = statusCE;
     }
}
