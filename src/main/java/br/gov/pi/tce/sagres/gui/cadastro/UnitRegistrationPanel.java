/*
 * Swing panel that lists the CodigoUGestora records whose liberada flag is false. On Gravar it
 * sets the chosen record's flag to true inside a transaction, notifies a RegistrationListener and
 * disposes of its frame. The combo is filled once, when the panel is built, from the given
 * EntityManager. A static instance field points to the open panel and is cleared when its frame
 * closes.
 */
package br.gov.pi.tce.sagres.gui.cadastro;

import br.gov.pi.tce.sagres.controller.CodigoUGestoraController;
import br.gov.pi.tce.sagres.entity.CodigoUGestora;
import br.gov.pi.tce.sagres.utils.RegistrationListener;

import java.awt.event.ActionEvent;

import javax.persistence.EntityManager;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Painel de cadastro de Unidade Gestora. Lista as Unidades Gestoras do banco
 * principal ainda não liberadas e libera a escolhida.
 */
public class UnitRegistrationPanel extends javax.swing.JPanel {
     /**
      * Non-null from construction until the frame's windowClosed event; a newer panel overwrites
      * it.
      */
     public static UnitRegistrationPanel instance;
     private JFrame frame;
     private EntityManager entityManager;
     /**
      * Must be set through setListener before Gravar is pressed, because save calls it without a
      * null check.
      */
     private RegistrationListener listener;

     /**
      * @param frame - janela do painel.
      * @param entityManager - EntityManager do banco principal.
      */
     public UnitRegistrationPanel(JFrame frame, EntityManager entityManager) {
          // Assigned before initComponents, so instance is already set while the components are
          // being created.
          instance = this;
          this.frame = frame;
          this.entityManager = entityManager;
          initComponents();
     }

     /**
      * Inicializa os componentes gráficos.
      */
     private void initComponents() {
          // Runs the query a single time and keeps the resulting array as the combo model, so
          // units released later do not disappear while the panel is open. If no unit is
          // unreleased, the combo is empty.
          unitCombo = new javax.swing.JComboBox(new DefaultComboBoxModel(entityManager.createQuery("From CodigoUGestora where liberada = false").getResultList().toArray()));
          // Starts with no selection, so getSelectedItem returns null until the user picks a unit;
          // save rejects that case.
          unitCombo.setSelectedIndex(-1);
          btnSave = new javax.swing.JButton("Gravar");
          btnSave.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    save(evt);
               }
          });
          // windowClosed fires when the frame is disposed, including the dispose at the end of
          // save, so instance returns to null after a successful save too.
          frame.addWindowListener(new java.awt.event.WindowAdapter() {
               public void windowClosed(java.awt.event.WindowEvent evt) {
                    instance = null;
               }
          });
          add(new javax.swing.JLabel("Unidade Gestora:"));
          add(unitCombo);
          add(btnSave);
     }

     public void setListener(RegistrationListener listener) {
          this.listener = listener;
     }

     public JFrame getFrame() {
          return frame;
     }

     /**
      * Libera a Unidade Gestora escolhida, avisa o ouvinte e fecha a janela.
      * @param evt
      */
     private void save(ActionEvent evt) {
          CodigoUGestora codigoUGestora = (CodigoUGestora) unitCombo.getSelectedItem();
          // Nothing selected: show an error and return without touching the database.
          if (codigoUGestora == null) {
               JOptionPane.showMessageDialog(this, "Selecione a Unidade Gestora a ser adicionada.", "Dados inválidos...", JOptionPane.ERROR_MESSAGE);
               return;
          }
          CodigoUGestoraController controller = new CodigoUGestoraController(entityManager);
          controller.setEntity(codigoUGestora);
          // setLiberada and edit run between begin and commit, so the change is written as one
          // unit. If commit throws, the listener is not called and the frame stays open.
          entityManager.getTransaction().begin();
          codigoUGestora.setLiberada(true);
          controller.edit();
          entityManager.getTransaction().commit();
          // Reached only after a successful commit, with the now-released CodigoUGestora.
          listener.onUnitRegistered(codigoUGestora);
          // Disposing triggers the windowClosed handler, which clears instance.
          frame.dispose();
     }

     private javax.swing.JButton btnSave;
     private javax.swing.JComboBox unitCombo;
}
