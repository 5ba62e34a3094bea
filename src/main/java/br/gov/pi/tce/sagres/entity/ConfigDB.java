package br.gov.pi.tce.sagres.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Configuração dos bancos de dados do sistema, gravada serializada no arquivo
 * "configDB.dat". Os parâmetros de cada banco são propriedades do Hibernate;
 * a url do banco da UG traz {codigoUG} no lugar do código da Unidade Gestora e,
 * fora do banco embutido, {ip} e {port} no lugar do servidor.
 */
public class ConfigDB implements Serializable {
     private static final long serialVersionUID = 1L;
     private boolean bancoEmbutido;
     private Map<String, String> parametrosBancoPrincipal;
     private Map<String, String> parametrosBancoUG;

     public boolean isBancoEmbutido() {
          return bancoEmbutido;
     }

     public Map<String, String> getParametrosBancoPrincipal() {
          return parametrosBancoPrincipal;
     }

     public Map<String, String> getParametrosBancoUG() {
          return parametrosBancoUG;
     }
}
