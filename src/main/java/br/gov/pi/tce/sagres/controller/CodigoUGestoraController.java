package br.gov.pi.tce.sagres.controller;

import br.gov.pi.tce.sagres.entity.CodigoUGestora;

import javax.persistence.EntityManager;

/**
 * Controlador de persistência das Unidades Gestoras do banco principal.
 */
public class CodigoUGestoraController {
     private EntityManager entityManager;
     private CodigoUGestora entity;

     public CodigoUGestoraController(EntityManager entityManager) {
          this.entityManager = entityManager;
     }

     public EntityManager getEntityManager() {
          return entityManager;
     }

     public void setEntity(CodigoUGestora entity) {
          this.entity = entity;
     }

     /**
      * Retorna a UG do banco principal com o código da UG informada.
      * @return CodigoUGestora
      */
     public CodigoUGestora getEntity() {
          return (CodigoUGestora) entityManager.createQuery("From CodigoUGestora where codigoUG = :codigoUG")
                  .setParameter("codigoUG", entity.getCodigoUG()).getSingleResult();
     }

     /**
      * Grava as alterações da UG informada, dentro da transação já iniciada.
      */
     public void edit() {
          entity = entityManager.merge(entity);
     }
}
