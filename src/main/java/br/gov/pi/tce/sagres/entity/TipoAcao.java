/*
 * Maps a government action type, which holds a key that the database generates.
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
 * Tipo de ação de governo.
 */
@Entity
public class TipoAcao implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoAcao;
     /**
      * Transient and raw-typed, so it is not persisted, and it is null after loading until
      * setAcaoList is called.
      */
     @Transient
     private List acaoList;

     public void setIdTipoAcao(Integer idTipoAcao) {
          this.idTipoAcao = idTipoAcao;
     }

     public void setAcaoList(List acaoList) {
          this.acaoList = acaoList;
     }
}
