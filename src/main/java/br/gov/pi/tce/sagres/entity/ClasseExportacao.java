/*
 * Maps a system class whose data can be exported, and holds only a key that the database
 * generates.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Classe do sistema cujos dados podem ser exportados.
 */
@Entity
public class ClasseExportacao implements Serializable {
     private static final long serialVersionUID = 1L;
     /**
      * Under IDENTITY the database fills this key on insert, so it is null until then.
      */
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer id;

     public void setId(Integer id) {
          this.id = id;
     }
}
