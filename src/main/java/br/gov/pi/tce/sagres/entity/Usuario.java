/*
 * JPA entity for a system user with a name, password, level string and a many-to-one link to a
 * CodigoUGestora. UserRegistrationPanel creates instances, sets every field and persists them,
 * after checking that the name is unique within that unit.
 */
package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Usuário do sistema em uma Unidade Gestora.
 */
@Entity
public class Usuario implements Serializable {
     private static final long serialVersionUID = 1L;
     @Id
     @GeneratedValue(strategy = GenerationType.IDENTITY)
     private Integer idUsuario;
     private String nome;
     /**
      * Holds the text typed in UserRegistrationPanel's password field, converted from its char
      * array.
      */
     private String senha;
     /**
      * UserRegistrationPanel sets this to the selected combo text, either "Administrador" or
      * "Usuário".
      */
     private String nivel;
     /**
      * Despite its name, this field links to CodigoUGestora, not UnidadeGestora; queries reach the
      * unit through unidadeGestora.idCodUGestora.
      */
     @ManyToOne
     private CodigoUGestora unidadeGestora;

     public String getNome() {
          return nome;
     }

     public void setNome(String nome) {
          this.nome = nome;
     }

     public String getSenha() {
          return senha;
     }

     public void setSenha(String senha) {
          this.senha = senha;
     }

     public String getNivel() {
          return nivel;
     }

     public void setNivel(String nivel) {
          this.nivel = nivel;
     }

     public void setUnidadeGestora(CodigoUGestora unidadeGestora) {
          this.unidadeGestora = unidadeGestora;
     }
}
