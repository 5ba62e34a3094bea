package br.gov.pi.tce.sagres.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Acesso JDBC direto a um banco de dados, para os comandos que o Hibernate não
 * executa, como a criação das bases no servidor de banco de dados.
 */
public class DatabaseHelper {
     private Connection conexao;
     private Statement comando;
     private ResultSet resultSet;

     /**
      * Carrega o driver informado e abre a conexão com o banco.
      * @param usuario
      * @param senha
      * @param url - url JDBC do banco.
      * @param driver - classe do driver JDBC.
      * @throws ClassNotFoundException se o driver não estiver disponível.
      * @throws SQLException se não for possível conectar.
      */
     public DatabaseHelper(String usuario, String senha, String url, String driver) throws ClassNotFoundException, SQLException {
          Class.forName(driver);
          conexao = DriverManager.getConnection(url, usuario, senha);
          comando = conexao.createStatement();
     }

     /**
      * Executa a consulta, cujo resultado fica em getResultSet().
      * @param sql
      * @throws SQLException
      */
     public void executeQuery(String sql) throws SQLException {
          resultSet = comando.executeQuery(sql);
     }

     public ResultSet getResultSet() {
          return resultSet;
     }

     /**
      * Executa um comando de atualização.
      * @param sql
      * @return número de registros alterados.
      * @throws SQLException
      */
     public int executeUpdate(String sql) throws SQLException {
          return comando.executeUpdate(sql);
     }

     /**
      * Fecha a conexão.
      * @throws SQLException
      */
     public void close() throws SQLException {
          conexao.close();
     }
}
