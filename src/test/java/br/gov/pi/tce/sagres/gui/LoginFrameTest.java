/*
 * Exercises the login window end to end from a scratch working directory that is rebuilt before
 * each test from the files in ../../dados, plus a folder in the user home that is removed each
 * time. A daemon thread started by the static block closes every dialog as it appears and records
 * its message, so button clicks that would block on a modal dialog return and tests can assert on
 * the collected texts. Private fields of the windows are reached by reflection through campo, and
 * database state is read either through LoginFrame.emFactory or straight through JDBC on the H2
 * files. The exit tests launch a second JVM that runs main, and the static block runs there too.
 */
package br.gov.pi.tce.sagres.gui;

import static org.junit.jupiter.api.Assertions.*;

import br.gov.pi.tce.sagres.entity.CodigoUGestora;
import br.gov.pi.tce.sagres.entity.CodigoUGestoraAdm;
import br.gov.pi.tce.sagres.gui.cadastro.UnitRegistrationPanel;
import br.gov.pi.tce.sagres.gui.cadastro.UserRegistrationPanel;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.persistence.EntityManager;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Testes dos trabalhos da janela de login, a partir do início do programa, na
 * pasta de trabalho com os arquivos de dados/.
 */
class LoginFrameTest {
     /**
      * H2 URL of the database for unit 201001; IFEXISTS=TRUE makes H2 refuse to open a missing
      * file instead of creating an empty one, so a connection here also proves the database
      * already exists.
      */
     private static final String ugBanco = "jdbc:h2:./201001/Banco/Sagres;IFEXISTS=TRUE";
     /** Mensagens das caixas de diálogo, que são fechadas assim que aparecem. */
     private static final List<String> mensagens = Collections.synchronizedList(new ArrayList<>());

     static {
          // A modal dialog opened from a doClick call blocks that call until it closes, so this
          // thread polls all windows every 100 ms and disposes any showing dialog.
          Thread t = new Thread(() -> {
               while (true) {
                    for (Window w : Window.getWindows()) {
                         if (w instanceof JDialog && w.isShowing()) {
                              // The first component of the content pane is taken as the option
                              // pane and its message stored as text; the list is synchronized
                              // because this thread and the test thread both use it.
                              mensagens.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                              w.dispose();
                         }
                    }
                    try {
                         // An interrupt ends the loop and the thread.
                         Thread.sleep(100);
                    } catch (InterruptedException e) {
                         return;
                    }
               }
          });
          // As a daemon the thread never keeps a JVM alive, including the child JVM started by
          // processoDeSaida.
          t.setDaemon(true);
          t.start();
     }

     /**
      * Steps run in this order so no window, factory or H2 connection still holds a file when the
      * working directory is wiped and refilled.
      */
     @BeforeEach
     void limpar() throws Exception {
          for (Window w : Window.getWindows()) {
               w.dispose();
          }
          // Waiting on an empty task lets the events already queued by dispose run first.
          SwingUtilities.invokeAndWait(() -> { });
          if (LoginFrame.emFactory != null && LoginFrame.emFactory.isOpen()) {
               LoginFrame.emFactory.close();
          }
          // SHUTDOWN closes each H2 database and frees its files; errors are ignored because
          // either database may not exist yet, which IFEXISTS turns into a failed connection.
          for (String url : new String[] {ugBanco, "jdbc:h2:./Sagres_2013;IFEXISTS=TRUE"}) {
               try (Connection c = DriverManager.getConnection(url, "sa", "")) {
                    c.createStatement().execute("SHUTDOWN");
               } catch (Exception e) {
               }
          }
          // Everything in the current directory is deleted, so the tests must run from a scratch
          // directory two levels below dados.
          for (File f : new File(".").listFiles()) {
               apagar(f);
          }
          // Only top-level entries are copied; Files.copy on a directory creates it empty without
          // its contents.
          for (File f : new File("../../dados").listFiles()) {
               Files.copy(f.toPath(), new File(f.getName()).toPath());
          }
          // Removing this folder makes every test start as a first access to the program.
          apagar(new File(System.getProperty("user.home"), ".sys3213"));
          mensagens.clear();
     }

     /**
      * With no unit added, the first login imports three units and three admin records, writes
      * version 1.0 and stores the stamp read from the home folder; after unit 201002 is marked as
      * released, a restart lists only that unit.
      */
     @Test
     void primeiroAcessoImportaAsUGsEListaAsLiberadas() throws Exception {
          LoginFrame login = iniciar();
          assertEquals("Clique no ícone à direita para adicionar a Unidade Gestora.", status(login));
          botao(login, "btnLogin").doClick();
          assertTrue(login.isDisplayable() && LoginFrame.emFactory.isOpen());
          EntityManager em = LoginFrame.emFactory.createEntityManager();
          assertEquals(List.of("1.0"), em.createNativeQuery("SELECT NU_VERSAO FROM TCE.VERSAOBANCO").getResultList());
          String carimbo = Files.readString(new File(System.getProperty("user.home"), ".sys3213/sys3213.dll").toPath());
          assertEquals(carimbo, em.createNativeQuery("SELECT UUID_MAIN FROM TCE.VERSAOBANCO").getSingleResult());
          List<CodigoUGestora> ugs = em.createQuery("From CodigoUGestora").getResultList();
          assertEquals(3, ugs.size());
          List<CodigoUGestoraAdm> adms = em.createQuery("From CodigoUGestoraAdm").getResultList();
          assertEquals(3, adms.size());
          for (CodigoUGestoraAdm adm : adms) {
               assertTrue(ugs.contains(adm.getCodUg()));
               assertTrue(adm.getNumeroUGAdm().startsWith(adm.getCodUg().getCodigoUG()));
               assertTrue(adm.getStatus());
          }
          // A JPQL bulk update needs an active transaction.
          em.getTransaction().begin();
          em.createQuery("update CodigoUGestora set liberada = true where codigoUG = :codigoUG").setParameter("codigoUG", "201002").executeUpdate();
          em.getTransaction().commit();
          em.close();
          // The factory is closed and rebuilt, so the new window reads the committed update.
          login = reiniciar();
          assertEquals("Informe seu usuário e senha.", status(login));
          assertEquals(List.of("201002"), codigos(campo(login, "unitCombo")));
          assertTrue(mensagens.isEmpty());
     }

     /**
      * After 201002 and 301001 are added, the add panel offers only the remaining unit 201001;
      * saving with nothing selected shows a warning, and closing the panel clears its static
      * instance.
      */
     @Test
     void adicionaUnidadesGestoras() throws Exception {
          LoginFrame login = iniciar();
          adicionarUG(login, "201002");
          adicionarUG(login, "301001");
          assertEquals(List.of("201002", "301001"), codigos(campo(login, "unitCombo")));
          botao(login, "btnAddUnit").doClick();
          UnitRegistrationPanel painel = UnitRegistrationPanel.instance;
          botao(painel, "btnSave").doClick();
          assertEquals(List.of("Selecione a Unidade Gestora a ser adicionada."), mensagens);
          assertEquals(List.of("201001"), codigos(campo(painel, "unitCombo")));
          painel.getFrame().dispose();
          // Lets the window-closing handlers run before the instance is checked.
          SwingUtilities.invokeAndWait(() -> { });
          assertNull(UnitRegistrationPanel.instance);
          login = reiniciar();
          assertEquals(List.of("201002", "301001"), codigos(campo(login, "unitCombo")));
     }

     /**
      * The first user is registered without credentials; once an administrator exists, the
      * register button opens the panel only for that administrator's user and password, and the
      * panel rejects an empty name and a duplicate name.
      */
     @Test
     void cadastroDeUsuarioPedeOAdministrador() throws Exception {
          LoginFrame login = iniciar();
          adicionarUG(login, "201001");
          cadastrarUsuario(login, "admin", "123", "Administrador");
          assertNull(UserRegistrationPanel.instance);

          credenciais(login, "admin", "errada");
          botao(login, "btnNewUser").doClick();
          assertNull(UserRegistrationPanel.instance);
          assertEquals("Para cadastrar um novo usuário, informe o usuário e senha do Administrador.", status(login));
          assertEquals(List.of("Atenção! Usuário e/ou senha inválido."), mensagens);

          credenciais(login, "admin", "123");
          // Both calls reuse the panel left open, since cadastrarUsuario clicks the button only
          // when no panel instance exists; each rejected save adds one message.
          cadastrarUsuario(login, "", "abc", "Usuário");
          cadastrarUsuario(login, "admin", "abc", "Usuário");
          assertEquals(List.of("Atenção! Usuário e/ou senha inválido.", "Informe o nome e a senha do usuário.",
                  "Já existe um usuário com este nome nesta Unidade Gestora."), mensagens);
          cadastrarUsuario(login, "maria", "abc", "Usuário");
          assertNull(UserRegistrationPanel.instance);

          credenciais(login, "maria", "abc");
          botao(login, "btnNewUser").doClick();
          assertNull(UserRegistrationPanel.instance);
          // Still three messages: the click with a non-administrator user opens no panel and shows
          // no dialog.
          assertEquals(3, mensagens.size());
          EntityManager em = LoginFrame.emFactory.createEntityManager();
          assertEquals(List.of("Administrador", "Usuário"), em.createQuery("select nivel From Usuario order by nome").getResultList());
     }

     /**
      * A wrong password leaves the unit folder uncreated; a copy of the initial tables archive
      * without one entry makes loading fail, and the intact archive then sets up the folders and
      * tables exactly once across two logins.
      */
     @Test
     void entraNaUnidadeGestora() throws Exception {
          LoginFrame login = iniciar();
          adicionarUG(login, "201001");
          cadastrarUsuario(login, "admin", "123", "Administrador");
          credenciais(login, "admin", "errada");
          botao(login, "btnLogin").doClick();
          assertEquals(List.of("Atenção! Usuário e/ou senha inválido."), mensagens);
          assertEquals("Informe seu usuário e senha.", status(login));
          assertFalse(new File("201001").exists());

          try (ZipInputStream in = new ZipInputStream(new FileInputStream("../../dados/baseInicial.zip"));
                  ZipOutputStream out = new ZipOutputStream(new FileOutputStream("baseInicial.zip"))) {
               // Each entry except TipoVeiculo.dat is written to the new archive; transferTo
               // copies the rest of the current entry.
               for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (!e.getName().equals("TipoVeiculo.dat")) {
                         out.putNextEntry(new ZipEntry(e.getName()));
                         in.transferTo(out);
                    }
               }
          }
          credenciais(login, "admin", "123");
          botao(login, "btnLogin").doClick();
          // Index 1, because index 0 holds the wrong-password message from above.
          assertTrue(mensagens.get(1).startsWith("Não foi possível carregar as tabelas iniciais do sistema."));
          assertTrue(login.isDisplayable());
          assertFalse(new File("201001", "Backup").exists());
          // This connection only opens if the unit database file exists, so the failed load
          // created it but left UGESTORA empty.
          try (Connection c = DriverManager.getConnection(ugBanco, "sa", "")) {
               assertEquals("0", contar(c, "UGESTORA"));
          }
          Files.copy(new File("../../dados/baseInicial.zip").toPath(), new File("baseInicial.zip").toPath(), StandardCopyOption.REPLACE_EXISTING);

          entrar(login, "admin", "123");
          for (String pasta : new String[] {"Banco", "Backup", "Importar", "Exportar"}) {
               assertTrue(new File("201001", pasta).isDirectory());
          }
          try (Connection c = DriverManager.getConnection(ugBanco, "sa", "")) {
               // Counts are joined in the order UGESTORA, FORNECEDOR, CADASTROCONTA,
               // UNIDADEGESTORAADM, CODIGOUF, so "1 1 1 2 3" means two admin records and three
               // state codes.
               assertEquals("1 1 1 2 3", contar(c, "UGESTORA") + " " + contar(c, "FORNECEDOR") + " " + contar(c, "CADASTROCONTA")
                       + " " + contar(c, "UNIDADEGESTORAADM") + " " + contar(c, "CODIGOUF"));
               assertEquals("3.0", valor(c, "SELECT NU_VERSAO FROM TCE.VERSAOBANCO"));
               assertEquals("Contas do PCASP", valor(c, "SELECT DE_TIPOCONTA FROM TCE.TIPO_CONTA WHERE NU_TIPOCONTA = 8"));
               assertEquals("604", valor(c, "SELECT MAX(NU_SUBFUNCAO) FROM TCE.CODIGO_SUBFUNCAO"));
          }

          // A second login into the same unit must not load the tables again: counts are unchanged
          // and VERSAOBANCO keeps one row.
          entrar(reiniciar(), "admin", "123");
          try (Connection c = DriverManager.getConnection(ugBanco, "sa", "")) {
               assertEquals("1 1 1 2 3", contar(c, "UGESTORA") + " " + contar(c, "FORNECEDOR") + " " + contar(c, "CADASTROCONTA")
                       + " " + contar(c, "UNIDADEGESTORAADM") + " " + contar(c, "CODIGOUF"));
               assertEquals("1", valor(c, "SELECT COUNT(*) FROM TCE.VERSAOBANCO"));
          }
          assertEquals(2, mensagens.size());
     }

     /**
      * main ends with System.exit(3), so a result of 0 or 1 shows the program ended the process
      * itself: 0 on the exit button, also in server mode pointing at a port where the test runs no
      * database, and 1 when configDB.dat is missing.
      */
     @Test
     void sairOuFaltaDoConfigDBEncerraOPrograma() throws Exception {
          assertEquals(0, processoDeSaida());
          Files.copy(new File("configDB-sqlserver.dat").toPath(), new File("configDB.dat").toPath(), StandardCopyOption.REPLACE_EXISTING);
          Files.writeString(new File("client.properties").toPath(), "ip=127.0.0.1\nport=1\n");
          assertEquals(0, processoDeSaida());
          new File("configDB.dat").delete();
          assertEquals(1, processoDeSaida());
     }

     /**
      * The child shares the class path, the user home and the working directory; its output goes
      * to sair.log, and the assertion fails if it runs past 120 seconds.
      */
     private static int processoDeSaida() throws Exception {
          Process p = new ProcessBuilder("java", "-Duser.home=" + System.getProperty("user.home"), "-cp",
                  System.getProperty("java.class.path"), LoginFrameTest.class.getName()).redirectErrorStream(true)
                  .redirectOutput(new File("sair.log")).start();
          assertTrue(p.waitFor(120, java.util.concurrent.TimeUnit.SECONDS));
          return p.exitValue();
     }

     /**
      * Processo dos testes de saída: inicia o programa e clica em "Sair".
      */
     public static void main(String[] args) throws Exception {
          // Runs in the child JVM only, reached through processoDeSaida.
          LoginFrame login = iniciar();
          botao(login, "btnExit").doClick();
          System.exit(3);
     }

     /**
      * A GreenMail SMTP server on its test port receives the mail configured in email.properties;
      * the recovery request with an empty password sends one message to the central body address
      * whose subject names user and unit and whose body carries the stored password.
      */
     @Test
     void recuperacaoDeSenhaEnviaEmailAoOrgaoCentral() throws Exception {
          GreenMail servidor = new GreenMail(ServerSetupTest.SMTP);
          servidor.start();
          try {
               Files.writeString(new File("email.properties").toPath(), "mail.smtp.host=localhost\nmail.smtp.port="
                       + ServerSetupTest.SMTP.getPort() + "\nmail.from=sagres@localhost\norgaoCentral=orgaocentral@localhost\n");
               LoginFrame login = iniciar();
               adicionarUG(login, "201001");
               cadastrarUsuario(login, "admin", "s3nh4", "Administrador");
               credenciais(login, "admin", "");
               botao(login, "btnRecoverPassword").doClick();
               assertEquals(1, mensagens.size());
               MimeMessage[] recebidas = servidor.getReceivedMessages();
               assertEquals(1, recebidas.length);
               assertEquals("orgaocentral@localhost", recebidas[0].getAllRecipients()[0].toString());
               assertEquals("Processo de Recuperação de Senha do Usuário admin da Unidade Gestora 201001 - Secretaria Municipal de "
                       + "Administração-Sagres Desktop - v3.0", recebidas[0].getSubject());
               String corpo = (String) recebidas[0].getContent();
               assertTrue(corpo.contains("201001 - Secretaria Municipal de Administração") && corpo.contains("admin") && corpo.contains("s3nh4"), corpo);
          } finally {
               servidor.stop();
          }
     }

     /**
      * In server mode the ip and port of client.properties go into both SQL Server URLs, the unit
      * URL keeps the {codigoUG} placeholder, and the failed connection shows an error as the first
      * dialog.
      */
     @Test
     void modoServidorUsaOIpEAPortaDoClientProperties() throws Exception {
          Files.copy(new File("configDB-sqlserver.dat").toPath(), new File("configDB.dat").toPath(), StandardCopyOption.REPLACE_EXISTING);
          Files.writeString(new File("client.properties").toPath(), "ip=127.0.0.1\nport=1\n");
          iniciar();
          assertEquals("jdbc:sqlserver://127.0.0.1:1;encrypt=false;databaseName=Sagres_2013",
                  LoginFrame.configDB.getParametrosBancoPrincipal().get("hibernate.connection.url"));
          assertEquals("jdbc:sqlserver://127.0.0.1:1;encrypt=false;databaseName={codigoUG}_2013",
                  LoginFrame.configDB.getParametrosBancoUG().get("hibernate.connection.url"));
          assertTrue(mensagens.get(0).startsWith("Atenção! Um erro ao conectar com o banco de dados"));
     }

     /**
      * The window is shown before connect is called, and the same frame is returned for
      * reflection.
      */
     private static LoginFrame iniciar() {
          LoginFrame login = new LoginFrame();
          login.setVisible(true);
          login.connect();
          return login;
     }

     /**
      * Unlike limpar, this closes the factory without a null check, so a window must already have
      * connected.
      */
     private static LoginFrame reiniciar() throws Exception {
          for (Window w : Window.getWindows()) {
               w.dispose();
          }
          LoginFrame.emFactory.close();
          return iniciar();
     }

     /**
      * The combo item is chosen by the position of the code; a code not in the list gives index
      * -1, which leaves nothing selected.
      */
     private static void adicionarUG(LoginFrame login, String codigo) throws Exception {
          botao(login, "btnAddUnit").doClick();
          UnitRegistrationPanel painel = UnitRegistrationPanel.instance;
          JComboBox combo = campo(painel, "unitCombo");
          combo.setSelectedIndex(codigos(combo).indexOf(codigo));
          botao(painel, "btnSave").doClick();
          // Drains the event queue so work posted by the save runs before the next assertion.
          SwingUtilities.invokeAndWait(() -> { });
     }

     private static void cadastrarUsuario(LoginFrame login, String nome, String senha, String nivel) throws Exception {
          if (UserRegistrationPanel.instance == null) {
               botao(login, "btnNewUser").doClick();
          }
          UserRegistrationPanel painel = UserRegistrationPanel.instance;
          ((JTextField) campo(painel, "txtName")).setText(nome);
          ((JTextField) campo(painel, "txtPassword")).setText(senha);
          ((JComboBox) campo(painel, "levelCombo")).setSelectedItem(nivel);
          botao(painel, "btnSave").doClick();
          SwingUtilities.invokeAndWait(() -> { });
     }

     /**
      * Only fills the two fields; callers click the button themselves.
      */
     private static void credenciais(LoginFrame login, String nome, String senha) throws Exception {
          ((JTextField) campo(login, "txtUser")).setText(nome);
          ((JTextField) campo(login, "txtPassword")).setText(senha);
     }

     /**
      * Succeeds only when the login window is gone, the current unit is 201001 and a main window
      * is showing.
      */
     private static void entrar(LoginFrame login, String nome, String senha) throws Exception {
          credenciais(login, nome, senha);
          botao(login, "btnLogin").doClick();
          assertFalse(login.isDisplayable());
          assertTrue(MainFrame.currentUnit != null && "201001".equals(MainFrame.currentUnit.getCodigoUG()));
          assertTrue(List.of(Window.getWindows()).stream().anyMatch(w -> w instanceof MainFrame && w.isShowing()));
     }

     /**
      * Each combo item is cast to CodigoUGestora, and the codes are returned in combo order.
      */
     private static List<String> codigos(JComboBox combo) {
          List<String> lista = new ArrayList<>();
          for (int i = 0; i < combo.getItemCount(); i++) {
               lista.add(((CodigoUGestora) combo.getItemAt(i)).getCodigoUG());
          }
          return lista;
     }

     private static String status(LoginFrame login) throws Exception {
          return ((JTextField) campo(login, "txtStatus")).getText();
     }

     /**
      * Same lookup as campo, typed as a button so doClick can be called.
      */
     private static AbstractButton botao(Object dono, String nome) throws Exception {
          return campo(dono, nome);
     }

     /**
      * getDeclaredField searches only the object's own class, not its superclasses; the unchecked
      * cast means a wrong type fails where the caller assigns the result.
      */
     private static <T> T campo(Object dono, String nome) throws Exception {
          Field f = dono.getClass().getDeclaredField(nome);
          f.setAccessible(true);
          return (T) f.get(dono);
     }

     /**
      * Returns the row count of a table in the TCE schema as text, such as "0".
      */
     private static String contar(Connection c, String tabela) throws Exception {
          return valor(c, "SELECT COUNT(*) FROM TCE." + tabela);
     }

     /**
      * Reads the first column of the first row as text; the query must return at least one row.
      */
     private static String valor(Connection c, String sql) throws Exception {
          ResultSet rs = c.createStatement().executeQuery(sql);
          rs.next();
          return rs.getString(1);
     }

     /**
      * Children are deleted before their parent because File.delete removes only empty
      * directories; listFiles returns null for a plain file, which ends the recursion.
      */
     private static void apagar(File f) {
          File[] filhos = f.listFiles();
          if (filhos != null) {
               for (File filho : filhos) {
                    apagar(filho);
               }
          }
          f.delete();
     }
}
