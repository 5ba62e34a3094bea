/*
 * Maps a budgetary revenue code, which holds a key that the database generates.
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
 * Código de receita orçamentária.
 */
@Entity
public class CodigoReceitaOrcamentaria implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * The database fills this key on insert under IDENTITY.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodReceitaOrcamentaria;
     /**
      * Transient and raw-typed, so it is not persisted, and on a loaded entity it is null until
      * its setter is called.
      */
     @Transient
     private List relacionamentoReceitaOrcamentariaList;

     public void setRelacionamentoReceitaOrcamentariaList(List relacionamentoReceitaOrcamentariaList) {
          this.relacionamentoReceitaOrcamentariaList = relacionamentoReceitaOrcamentariaList;
     }
}
