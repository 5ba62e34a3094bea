/*
 * Maps a management unit in the main database to CODIGO_UGESTORA. CodigoUGestoraController finds
 * it by codigoUG with a JPQL query that names the field rather than the column, and then merges
 * the changes. Its type links own the foreign keys that the mappedBy lists in TipoAdministracao
 * and TipoDescentralizacao read back.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Unidade Gestora cadastrada no banco principal.
 */
@Entity
@Table(name = "CODIGO_UGESTORA")
public class CodigoUGestora implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The database assigns the key on insert, but lookups go by codigoUG instead of this id.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodUGestora;
     /**
      * The query uses this field, so more than one row with the same NU_UGESTORA, or none, makes
      * getSingleResult throw.
      */
     @Column(name = "NU_UGESTORA")
     private String codigoUG;
     private String descricao;
     /**
      * The starting month and year, and the reference month, are Short values, and nothing here
      * checks their range.
      */
     private Short mesInicial;
     private Short anoInicial;
     private Short mesReferencia;
     /**
      * Mapped to the UUID column as plain text, and only a getter exposes it.
      */
     @Column(name = "UUID")
     private String uuid;
     @ManyToOne
     private TipoAdministracao tipoAdministracao;
     @ManyToOne
     private TipoDescentralizacao tipoDescentralizacao;
     /**
      * Primitive, so a new instance starts as false until setLiberada is called.
      */
     private boolean liberada;

     public Integer getIdCodUGestora() {
          return idCodUGestora;
     }

     public void setIdCodUGestora(Integer idCodUGestora) {
          this.idCodUGestora = idCodUGestora;
     }

     public String getCodigoUG() {
          return codigoUG;
     }

     public String getDescricao() {
          return descricao;
     }

     public Short getMesInicial() {
          return mesInicial;
     }

     public Short getAnoInicial() {
          return anoInicial;
     }

     public Short getMesReferencia() {
          return mesReferencia;
     }

     public void setMesReferencia(Short mesReferencia) {
          this.mesReferencia = mesReferencia;
     }

     public String getUuid() {
          return uuid;
     }

     public TipoAdministracao getTipoAdministracao() {
          return tipoAdministracao;
     }

     public TipoDescentralizacao getTipoDescentralizacao() {
          return tipoDescentralizacao;
     }

     public void setLiberada(boolean liberada) {
          this.liberada = liberada;
     }

     /**
      * Joins the code and the description with " - ", so code 001 with description Prefeitura
      * gives "001 - Prefeitura", and null fields print as "null".
      */
     @Override
     public String toString() {
          return codigoUG + " - " + descricao;
     }
}
