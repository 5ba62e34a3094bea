/*
 * Swing panel that collects a user name, password and level and persists a new Usuario linked to
 * the CodigoUGestora given to the constructor. On Gravar, save first rejects an empty name or
 * password. It then queries for a user with the same name in the same unit and rejects a match.
 * Only after both checks does it build and persist the entity in its own transaction and dispose
 * of the frame. A static instance field refers to the open panel and is cleared when its frame
 * closes.
 */
package br.gov.pi.tce.sagres.gui.cadastro;

import br.gov.pi.tce.sagres.entity.CodigoUGestora;
import br.gov.pi.tce.sagres.entity.Usuario;

import java.awt.event.ActionEvent;

import javax.persistence.EntityManager;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Painel de cadastro de usuário de uma Unidade Gestora.
 */
public class UserRegistrationPanel extends javax.swing.JPanel {
     /**
      * Non-null from construction until the frame's windowClosed event; a newer panel overwrites
      * it.
      */
     public static UserRegistrationPanel instance;
     private JFrame frame;
     private EntityManager entityManager;
     /**
      * The unit every user saved from this panel is linked to; it also limits the duplicate-name
      * check to that unit.
      */
     private CodigoUGestora codigoUGestora;

     /**
      * @param frame - janela do painel.
      * @param entityManager - EntityManager do banco principal.
      * @param codigoUGestora - UG do usuário.
      */
     public UserRegistrationPanel(JFrame frame, EntityManager entityManager, CodigoUGestora codigoUGestora) {
          instance = this;
          this.frame = frame;
          this.entityManager = entityManager;
          this.codigoUGestora = codigoUGestora;
          initComponents();
     }

     /**
      * Inicializa os componentes gráficos.
      */
     private void initComponents() {
          txtName = new javax.swing.JTextField(15);
          txtPassword = new javax.swing.JPasswordField(10);
          // These two strings are stored unchanged as Usuario.nivel. Because the combo starts with
          // its first item selected, the level is never null.
          levelCombo = new javax.swing.JComboBox(new String[] {"Administrador", "Usuário"});
          btnSave = new javax.swing.JButton("Gravar");
          btnSave.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    save(evt);
               }
          });
          // Disposing the frame in save also fires this handler, so instance is cleared after a
          // successful save.
          frame.addWindowListener(new java.awt.event.WindowAdapter() {
               public void windowClosed(java.awt.event.WindowEvent evt) {
                    instance = null;
               }
          });
          add(new javax.swing.JLabel("Usuário:"));
          add(txtName);
          add(new javax.swing.JLabel("Senha:"));
          add(txtPassword);
          add(new javax.swing.JLabel("Nível:"));
          add(levelCombo);
          add(btnSave);
     }

     public JFrame getFrame() {
          return frame;
     }

     /**
      * Grava o usuário na Unidade Gestora e fecha a janela. O nome deve ser
      * único na UG.
      * @param evt
      */
     private void save(ActionEvent evt) {
          String nome = txtName.getText();
          // getPassword returns a char array, which is turned into a String both for the empty
          // check and for storage.
          String senha = String.valueOf(txtPassword.getPassword());
          // Only exact empty strings are rejected here. For example, a name made of one space
          // passes this check.
          if (nome.equals("") || senha.equals("")) {
               JOptionPane.showMessageDialog(this, "Informe o nome e a senha do usuário.", "Dados inválidos...", JOptionPane.ERROR_MESSAGE);
               return;
          }
          // The list is non-empty if a Usuario with exactly this nome exists under the same
          // idCodUGestora. The same name under another unit is allowed.
          if (!entityManager.createQuery("From Usuario where nome = :nome and unidadeGestora.idCodUGestora = :idCodUGestora")
                  .setParameter("nome", nome).setParameter("idCodUGestora", codigoUGestora.getIdCodUGestora()).getResultList().isEmpty()) {
               JOptionPane.showMessageDialog(this, "Já existe um usuário com este nome nesta Unidade Gestora.", "Dados inválidos...", JOptionPane.ERROR_MESSAGE);
               return;
          }
          // The entity is built only after both checks pass, so a rejected attempt creates
          // nothing.
          Usuario usuario = new Usuario();
          usuario.setNome(nome);
          usuario.setSenha(senha);
          usuario.setNivel((String) levelCombo.getSelectedItem());
          usuario.setUnidadeGestora(codigoUGestora);
          // persist runs between begin and commit. If commit throws, the exception leaves the
          // method before dispose, so the window stays open.
          entityManager.getTransaction().begin();
          entityManager.persist(usuario);
          entityManager.getTransaction().commit();
          // Triggers windowClosed, which resets instance to null.
          frame.dispose();
     }

     private javax.swing.JButton btnSave;
     private javax.swing.JComboBox levelCombo;
     private javax.swing.JPasswordField txtPassword;
     private javax.swing.JTextField txtName;
}
