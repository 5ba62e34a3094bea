/*
 * Maps a political agent type, which holds a key that the database generates.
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
 * Tipo de agente político.
 */
@Entity
public class TipoAgentePolitico implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoAgentePolitico;
     /**
      * Transient and raw-typed, so no column or join backs it, and it stays null on a loaded
      * entity until its setter fills it.
      */
     @Transient
     private List agentePoliticoList;

     public void setIdTipoAgentePolitico(Integer idTipoAgentePolitico) {
          this.idTipoAgentePolitico = idTipoAgentePolitico;
     }

     public void setAgentePoliticoList(List agentePoliticoList) {
          this.agentePoliticoList = agentePoliticoList;
     }
}
