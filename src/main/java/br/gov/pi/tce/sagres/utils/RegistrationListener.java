package br.gov.pi.tce.sagres.utils;

/**
 * Ouvinte avisado ao final do cadastro de uma Unidade Gestora.
 */
public interface RegistrationListener {

     /**
      * Chamado quando a Unidade Gestora é cadastrada.
      * @param object - UG cadastrada.
      */
     void onUnitRegistered(Object object);
}
