/*
 * Maps a fiscal document type, which holds a key that the database generates.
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
 * Tipo de documento fiscal.
 */
@Entity
public class TipoDocumentoFiscal implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoDocumento;
     /**
      * Transient and raw-typed, so JPA neither stores nor loads it, and it is null on a loaded
      * entity until setLiquidacaoList is called.
      */
     @Transient
     private List liquidacaoList;

     public void setIdTipoDocumento(Integer idTipoDocumento) {
          this.idTipoDocumento = idTipoDocumento;
     }

     public void setLiquidacaoList(List liquidacaoList) {
          this.liquidacaoList = liquidacaoList;
     }
}
