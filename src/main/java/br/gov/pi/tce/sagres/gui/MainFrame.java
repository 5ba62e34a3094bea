package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.UnidadeGestora;

import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Janela principal do programa, aberta após o login na Unidade Gestora.
 */
public class MainFrame extends javax.swing.JFrame {
     public static final String databaseSuffix = "2013";
     public static final String version = "3.0";
     public static String unitDbUrl;
     public static String unitDbDriver;
     public static UnidadeGestora currentUnit;

     /**
      * Abre a janela principal para a Unidade Gestora e o usuário informados.
      * @param emFactory - EntityManagerFactory do banco da Unidade Gestora.
      * @param unidadeGestora - UG da sessão.
      * @param nomeUsuario - usuário da sessão.
      */
     public MainFrame(EntityManagerFactory emFactory, UnidadeGestora unidadeGestora, String nomeUsuario) {
          currentUnit = unidadeGestora;
          setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
          setTitle("Sagres 2013 - v" + version);
          setIconImage(new javax.swing.ImageIcon(getClass().getResource("/img/iconeTCE.jpg")).getImage());
          getContentPane().add(new javax.swing.JLabel("Unidade Gestora: " + unidadeGestora.getCodigoUG() + "     Usuário: " + nomeUsuario));
          setSize(800, 600);
          setLocationRelativeTo(null);
     }

     /**
      * Exibe o painel na janela informada, com o ícone do programa, centralizada.
      * Fechar a janela a descarta.
      * @param painel
      * @param frame
      * @param classe - classe de onde o ícone é carregado.
      */
     public static void showInFrame(JPanel painel, JFrame frame, Class classe) {
          frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
          frame.setIconImage(new javax.swing.ImageIcon(classe.getResource("/img/iconeTCE.jpg")).getImage());
          frame.getContentPane().add(painel);
          frame.pack();
          frame.setLocationRelativeTo(null);
          frame.setVisible(true);
     }
}
