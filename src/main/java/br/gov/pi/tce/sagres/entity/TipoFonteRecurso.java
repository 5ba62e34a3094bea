/*
 * JPA entity with a database-generated integer key and two in-memory lists, one of payments and
 * one of remainder payments. Every member is set through a setter, and none is read back in this
 * class.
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
 * Tipo de fonte de recursos.
 */
@Entity
public class TipoFonteRecurso implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idTipoFonteRecursos;
     @Transient
     private List pagamentoList;
     /**
      * Filled only by setPagamentoRestoList; it is independent of pagamentoList.
      */
     @Transient
     private List pagamentoRestoList;

     public void setIdTipoFonteRecursos(Integer idTipoFonteRecursos) {
          this.idTipoFonteRecursos = idTipoFonteRecursos;
     }

     public void setPagamentoList(List pagamentoList) {
          this.pagamentoList = pagamentoList;
     }

     public void setPagamentoRestoList(List pagamentoRestoList) {
          this.pagamentoRestoList = pagamentoRestoList;
     }
}
