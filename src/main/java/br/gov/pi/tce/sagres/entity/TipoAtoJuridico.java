/*
 * Maps a legal act type, which holds a key that the database generates.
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
 * Tipo de ato jurídico.
 */
@Entity
public class TipoAtoJuridico implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoAtoJuridico;
     /**
      * Transient and raw-typed, so it is neither stored nor loaded, and it is null on loaded
      * entities until its setter is called.
      */
     @Transient
     private List unidadeOrcamentariaList;

     public void setIdTipoAtoJuridico(Integer idTipoAtoJuridico) {
          this.idTipoAtoJuridico = idTipoAtoJuridico;
     }

     public void setUnidadeOrcamentariaList(List unidadeOrcamentariaList) {
          this.unidadeOrcamentariaList = unidadeOrcamentariaList;
     }
}
