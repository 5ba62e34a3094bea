/*
 * Maps a government function code, which holds a key that the database generates.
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
 * Código da função de governo.
 */
@Entity
public class CodigoFuncao implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idCodFuncao;
     /**
      * Transient and raw-typed, so JPA ignores it, and it is null on a loaded entity until
      * setDotacaoList fills it.
      */
     @Transient
     private List dotacaoList;

     public void setIdCodFuncao(Integer idCodFuncao) {
          this.idCodFuncao = idCodFuncao;
     }

     public void setDotacaoList(List dotacaoList) {
          this.dotacaoList = dotacaoList;
     }
}
