/*
 * Provides the Swing login window: it opens the main database, lists the unidades gestoras (UGs)
 * allowed to log in, checks user and password against the main database and, on success, opens or
 * builds the selected unit's own database before handing it to MainFrame. Startup runs the
 * constructor, which reads configDB.dat and, for a server database, client.properties. main then
 * calls connect, which builds the static main EntityManagerFactory, records a first-install
 * version row and stamp file, and fills the unit combo, importing UG.zip when no unit exists yet.
 * Login builds a second factory from the unit parameters, seeds a new unit database from
 * baseInicial.zip, copies administrative unit codes, compares install stamps, updates the
 * reference month and applies version upgrades. The static configDB and emFactory, the main
 * entityManager, the last looked-up user and the installStamp timestamp are shared and overwritten
 * along the way, so the order of calls matters.
 */
package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.controller.CodigoUGestoraController;
import br.gov.pi.tce.sagres.io.TextFileReader;
import br.gov.pi.tce.sagres.entity.CadastroConta;
import br.gov.pi.tce.sagres.entity.ClasseExportacao;
import br.gov.pi.tce.sagres.entity.ClasseImportacao;
import br.gov.pi.tce.sagres.entity.CodigoBanco;
import br.gov.pi.tce.sagres.entity.CodigoCategoriaEconomica;
import br.gov.pi.tce.sagres.entity.CodigoDespesaExtra;
import br.gov.pi.tce.sagres.entity.CodigoElementoDespesa;
import br.gov.pi.tce.sagres.entity.CodigoFuncao;
import br.gov.pi.tce.sagres.entity.CodigoModalidadeDespesa;
import br.gov.pi.tce.sagres.entity.CodigoNaturezaDespesa;
import br.gov.pi.tce.sagres.entity.CodigoReceitaExtra;
import br.gov.pi.tce.sagres.entity.CodigoReceitaOrcamentaria;
import br.gov.pi.tce.sagres.entity.CodigoSubFuncao;
import br.gov.pi.tce.sagres.entity.CodigoSubelemento;
import br.gov.pi.tce.sagres.entity.CodigoUF;
import br.gov.pi.tce.sagres.entity.CodigoUGestora;
import br.gov.pi.tce.sagres.entity.CodigoUGestoraAdm;
import br.gov.pi.tce.sagres.entity.ConfigDB;
import br.gov.pi.tce.sagres.entity.ControleTabela;
import br.gov.pi.tce.sagres.entity.Fornecedor;
import br.gov.pi.tce.sagres.entity.TipoAcao;
import br.gov.pi.tce.sagres.entity.TipoAdministracao;
import br.gov.pi.tce.sagres.entity.TipoAgentePolitico;
import br.gov.pi.tce.sagres.entity.TipoAlteracaoOrcamentaria;
import br.gov.pi.tce.sagres.entity.TipoAtoJuridico;
import br.gov.pi.tce.sagres.entity.TipoCombustivel;
import br.gov.pi.tce.sagres.entity.TipoConciliacao;
import br.gov.pi.tce.sagres.entity.TipoConta;
import br.gov.pi.tce.sagres.entity.TipoContaBancaria;
import br.gov.pi.tce.sagres.entity.TipoCredor;
import br.gov.pi.tce.sagres.entity.TipoDescentralizacao;
import br.gov.pi.tce.sagres.entity.TipoDocumentoFiscal;
import br.gov.pi.tce.sagres.entity.TipoEmpenho;
import br.gov.pi.tce.sagres.entity.TipoEstadoCivil;
import br.gov.pi.tce.sagres.entity.TipoFonteRecurso;
import br.gov.pi.tce.sagres.entity.TipoFonteRecursoOrcamentaria;
import br.gov.pi.tce.sagres.entity.TipoLancamento;
import br.gov.pi.tce.sagres.entity.TipoMeta;
import br.gov.pi.tce.sagres.entity.TipoModalidadeLicitacao;
import br.gov.pi.tce.sagres.entity.TipoMovimentoContabil;
import br.gov.pi.tce.sagres.entity.TipoNatureza;
import br.gov.pi.tce.sagres.entity.TipoReceitaLancada;
import br.gov.pi.tce.sagres.entity.TipoRegistroDespExtra;
import br.gov.pi.tce.sagres.entity.TipoRetencao;
import br.gov.pi.tce.sagres.entity.TipoSistemaContabil;
import br.gov.pi.tce.sagres.entity.TipoTecnico;
import br.gov.pi.tce.sagres.entity.TipoVeiculo;
import br.gov.pi.tce.sagres.entity.UnidadeGestora;
import br.gov.pi.tce.sagres.entity.UnidadeGestoraAdm;
import br.gov.pi.tce.sagres.entity.Usuario;
import br.gov.pi.tce.sagres.entity.VersaoBanco;
import br.gov.pi.tce.sagres.gui.cadastro.UserRegistrationPanel;
import br.gov.pi.tce.sagres.gui.cadastro.UnitRegistrationPanel;
import br.gov.pi.tce.sagres.utils.DatabaseHelper;
import br.gov.pi.tce.sagres.utils.EmailSender;
import br.gov.pi.tce.sagres.utils.RegistrationListener;
import br.gov.pi.tce.sagres.utils.ZipUtils;

import com.microsoft.sqlserver.jdbc.SQLServerException;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.NoResultException;
import javax.persistence.Persistence;
import javax.persistence.RollbackException;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

/**
 * Janela de Login do programa.
 *
 * Responsável pela conexão com o Banco de dados, pela validação dos dados do
 * usuário e encaminhamento para a tela principal do sistema. O sistema utiliza
 * 2 conexões, uma para o banco principal que valida o acesso e outra para o
 * banco de dados da Unidade Gestora específica do programa. Esta configuração é
 * definida pelo arquivo "configDB.dat".
 *
 */
public class LoginFrame extends javax.swing.JFrame implements RegistrationListener {
     /**
      * Archive names resolved against the working directory by extractArchive. UG.zip supplies the
      * unit registry imported on a first access. baseInicial.zip supplies the lookup tables loaded
      * into each new unit database, and checkVersionRestart also extracts it to learn its
      * directory.
      */
     private final String ugZipName = "UG.zip";
     private final String baseZipName="baseInicial.zip";
     /**
      * Name of the main database, built from MainFrame.databaseSuffix when the class loads;
      * connect passes it to createDatabaseIfMissing so a server installation gets the database
      * before the main factory is built.
      */
     public static final String mainDatabaseName = "Sagres_"+MainFrame.databaseSuffix;
     /**
      * User found by the last validateCredentials or getUserPassword lookup. login reads its name
      * for MainFrame and openUserRegistration reads its level, so a lookup that finds nothing
      * leaves the previous value in place.
      */
     private Usuario usuario;
     private Logger logger = Logger.getLogger(LoginFrame.class);
     /**
      * Static factory for the main database, created by connect and closed by login after
      * MainFrame opens, or by exit; entityManager and the EntityManagers opened in login all come
      * from it.
      */
     public static EntityManagerFactory emFactory;
     /**
      * EntityManager on the main database, opened in connect and reopened in login. Credential
      * checks, the unit list, first-access imports and the administrative unit sync all query
      * through it, and the registration panels receive it too.
      */
     EntityManager entityManager;
     /**
      * Static connection settings read from configDB.dat in the constructor; applyClientProperties
      * and createUnitFactory rewrite the URLs inside its two parameter maps, and those rewritten
      * maps feed the factories.
      */
     public static ConfigDB configDB;
     /**
      * Set by connect from checkInstallation; true when the main database had no unit registry
      * rows at startup.
      */
     private boolean firstAccess = false;
     /**
      * Result of checkUuids for the unit being opened, assigned in login after the unit database
      * is reached.
      */
     private boolean uuidsMatch = false;
     /**
      * Install stamp read by checkInstallation from the stamp file under the user's home
      * directory; null when that file did not exist before this run.
      */
     private String localUuid = null;
     /**
      * UUID_MAIN value read from the main database's version table by checkInstallation.
      */
     private String mainUuid = null;
     /**
      * This field and the next two hold the stamps checkUuids compares: the UUID stored on the
      * selected registry entry, and the UUID and UUID_MAIN read from the unit database's version
      * table.
      */
     private String unitUuid = null;
     private String dbUnitUuid = null;
     private String dbMainUuid = null;
     /**
      * Most recent timestamp string produced by insertVersion, updateUnitUuid or saveVersion2.
      * saveInstallStamp writes it to disk and checkUuids adopts it, so each reader sees whichever
      * of those ran last.
      */
     private String installStamp;

     /**
      * Construtor padrão. Carrega algumas configurações e inicia a execução do
      * programa.
      */
     public LoginFrame() {
          // Components exist before loadConfig runs, and its error dialogs use this frame as their
          // parent. A null config means a dialog has already been shown, and the process then ends
          // with status 1.
          initComponents();
          setLocationRelativeTo(null);
          configDB = loadConfig();
          if (configDB == null) {
               System.exit(1);
          }
          // Only a server database needs client.properties: its host and port fill placeholders in
          // both URLs, while an embedded database keeps the URLs from the config file as they are.
          if (!configDB.isBancoEmbutido()) {
               applyClientProperties();
          }
          // The password recovery button is created and wired in initComponents but hidden here,
          // so recoverPassword cannot be reached from this window as built.
          btnRecoverPassword.setVisible(false);
     }

     /**
      * Inicia o programa: abre a janela de login e conecta ao banco principal.
      * @param args
      */
     public static void main(String[] args) {
          // connect runs after the frame is visible so its status messages appear while the main
          // database opens; it runs on the thread that called main.
          LoginFrame loginFrame = new LoginFrame();
          loginFrame.setVisible(true);
          loginFrame.connect();
     }

     /**
      * Carrega o arquivo configDB.dat e retorna o ConfigDB nele serializado.
      * @return ConfigDB
      */
     private ConfigDB loadConfig() {
          // Reads one serialized ConfigDB from configDB.dat in the working directory. A missing
          // file, an I/O failure or an unknown class each show an error dialog and return null,
          // which the constructor turns into an exit.
          File arquivo = new File("configDB.dat");
          try (FileInputStream fis = new FileInputStream(arquivo);
               ObjectInputStream ois = new ObjectInputStream(fis)) {
               return (ConfigDB) ois.readObject();
          } catch (FileNotFoundException ex) {
               JOptionPane.showMessageDialog(this, "Atenção! Não foi possível encontrar o arquivo 'configDB.dat'\npara a configuração do banco de dados.",
                       "Arquivo não encontrado...", JOptionPane.ERROR_MESSAGE);
               return null;
          } catch (IOException | ClassNotFoundException ex) {
               JOptionPane.showMessageDialog(this, "Atenção! Não foi possível ler o arquivo 'configDB.dat'\npara a configuração do banco de dados.",
                       "Arquivo inválido...", JOptionPane.ERROR_MESSAGE);
               return null;
          }
     }

     /**
      * Carrega o arquivo client.properties que informa o IP e a porta do banco
      * de dados de cada cliente, e preenche os parametros dos bancos com eles.
      */
     private void applyClientProperties() {
          try {
               // Scans client.properties line by line, keeping the last value seen for each key,
               // then substitutes the values into the {ip} and {port} placeholders of the main and
               // unit URLs. A line ip=X yields X because substring(3) skips the key and one
               // separator character, and port=Y skips five. Any line starting with ip or port
               // matches. A missing key leaves an empty string, so its placeholder is replaced by
               // nothing.
               TextFileReader arquivoTexto = new TextFileReader(new File("client.properties"));
               arquivoTexto.open();
               String linha = "";
               String ip = "";
               String port = "";
               linha = arquivoTexto.readLine();
               while (linha != null) {
                    if (linha.startsWith("ip")) {
                         ip = linha.substring(3);
                    } else if (linha.startsWith("port")) {
                         port = linha.substring(5);
                    }
                    linha = arquivoTexto.readLine();
               }
               // The same substitution is applied to both parameter maps and written back, so the
               // factories built later in connect and createUnitFactory read the resolved URLs.
               String value = configDB.getParametrosBancoPrincipal().get("hibernate.connection.url");
               value = value.replace("{ip}", ip);
               value = value.replace("{port}", port);
               configDB.getParametrosBancoPrincipal().put("hibernate.connection.url", value);
               value = configDB.getParametrosBancoUG().get("hibernate.connection.url");
               value = value.replace("{ip}", ip);
               value = value.replace("{port}", port);
               configDB.getParametrosBancoUG().put("hibernate.connection.url", value);
               arquivoTexto.close();
          } catch (FileNotFoundException ex) {
               JOptionPane.showMessageDialog(this, "Atenção! Não foi possível ler o arquivo client.properties com as propriedades do banco de dados.", "Arquivo não encontrado...", JOptionPane.ERROR_MESSAGE);
               System.exit(0);
          } catch (IOException ex) {
          }
     }

     /**
      * Atualiza o mes de referencia da UG.
      * @param em
      * @param unit
      * @param mesRef
      */
     private void updateMesReferencia(EntityManager em, CodigoUGestora unit, Short mesRef) {
          try {
               // Moves the unit's reference month forward only. With a stored month of 3 and
               // mesRef 5 the row becomes 5, while a stored 5 and mesRef 3 leaves it untouched. A
               // null stored month is replaced by mesRef.
               if (unit.getMesReferencia()==null || unit.getMesReferencia() < mesRef) {
                    CodigoUGestoraController controlUGestora = new CodigoUGestoraController(em);
                    // merge returns a managed copy attached to em. The detached combo item is
                    // replaced by that copy so the month change and the controller's edit act on
                    // an entity the transaction will write.
                    unit = controlUGestora.getEntityManager().merge(unit);
                    controlUGestora.setEntity(unit);
                    // The transaction begins after merge, so only the month change and the
                    // controller's edit fall inside it.
                    controlUGestora.getEntityManager().getTransaction().begin();
                    unit.setMesReferencia(mesRef);
                    controlUGestora.edit();
                    controlUGestora.getEntityManager().getTransaction().commit();
               }
          } catch (RollbackException ex) {
               logger.error(ex.getMessage());
          } catch (HibernateException ex) {
               logger.error(ex.getMessage());
          } catch (Exception ex) {
               logger.error(ex.getMessage());
          }
     }

     /**
      * Descompacta o arquivo .zip escolhido e retorna o diretório para onde foi
      * extraído.
      *
      * @param arqZipado - Arquivo a ser descompactado
      *
      * @return Endereço do diretório para onde foi extraído o arquivo.
      */
     private String extractArchive(String arqZipado) {
          File arqCompactado = new File(arqZipado);
          try {
               // Takes the absolute path up to the file name, keeping the trailing separator: for
               // /base/dir/UG.zip the result is /base/dir/. Callers can therefore append entry
               // names directly. The archive is unzipped into that same directory.
               String diretorioDoArquivoCompactado = arqCompactado.getAbsolutePath().substring(0, arqCompactado.getAbsolutePath().indexOf(arqCompactado.getName()));
               // Each backslash is doubled before the directory is used and returned, so on
               // Windows C:\app\ becomes C:\\app\\. checkVersionRestart reverses this for its
               // message.
               diretorioDoArquivoCompactado = diretorioDoArquivoCompactado.replace("\\", "\\\\");
               ZipUtils zip = new ZipUtils();
               zip.unzip(arqCompactado, diretorioDoArquivoCompactado);
               return diretorioDoArquivoCompactado;
          } catch (Exception e) {
               // Any failure, including a missing archive, yields null; callers that append file
               // names to it then build paths that cannot be opened, and their own error handling
               // takes over.
               return null;
          }

     }

     /**
      * Inicializa os componentes gráficos.
      */
     private void initComponents() {
          loginPanel = new javax.swing.JPanel();
          lblUser = new javax.swing.JLabel();
          txtUser = new javax.swing.JTextField();
          lblPassword = new javax.swing.JLabel();
          btnNewUser = new javax.swing.JButton();
          txtPassword = new javax.swing.JPasswordField();
          btnRecoverPassword = new javax.swing.JButton();
          actionsPanel = new javax.swing.JPanel();
          btnLogin = new javax.swing.JButton();
          btnExit = new javax.swing.JButton();
          lblUnit = new javax.swing.JLabel();
          unitCombo = new javax.swing.JComboBox<>();
          btnAddUnit = new javax.swing.JButton();
          txtStatus = new javax.swing.JTextField();
          titlePanel = new javax.swing.JPanel();
          lblTitle = new javax.swing.JLabel();

          setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
          setTitle("Login - Sagres");
          setIconImage(new javax.swing.ImageIcon(getClass().getResource("/img/iconeTCE.jpg")).getImage());
          setResizable(false);
          // Key presses on the frame are routed to handleKeyPressed.
          addKeyListener(new java.awt.event.KeyAdapter() {
               public void keyPressed(java.awt.event.KeyEvent evt) {
                    handleKeyPressed(evt);
               }
          });

          loginPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Dados de Acesso"));

          lblUser.setText("Usuário:");

          lblPassword.setText("Senha:");

          btnNewUser.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/add.png")));
          btnNewUser.setText("Novo Usuário");
          btnNewUser.setFocusable(false);
          btnNewUser.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    openUserRegistration(evt);
               }
          });

          // Pressing Enter in the password field fires this action, which runs the same login as
          // the Entrar button through onPasswordSubmit.
          txtPassword.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    onPasswordSubmit(evt);
               }
          });

          btnRecoverPassword.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/E-mail 1.png")));
          btnRecoverPassword.setText("Recuperar Senha");
          btnRecoverPassword.setFocusable(false);
          btnRecoverPassword.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    recoverPassword(evt);
               }
          });

          // The GroupLayout groups below place the user and password fields beside their labels
          // with the registration buttons beneath them; the numeric arguments are preferred sizes
          // and gaps in pixels.
          javax.swing.GroupLayout loginPanelLayout = new javax.swing.GroupLayout(loginPanel);
          loginPanel.setLayout(loginPanelLayout);
          loginPanelLayout.setHorizontalGroup(
               loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(loginPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(loginPanelLayout.createSequentialGroup()
               .addComponent(btnNewUser)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(btnRecoverPassword, javax.swing.GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE))
               .addGroup(loginPanelLayout.createSequentialGroup()
               .addGroup(loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
               .addComponent(lblPassword)
               .addComponent(lblUser))
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addComponent(txtPassword, javax.swing.GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)
               .addComponent(txtUser, javax.swing.GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE))))
               .addContainerGap())
          );
          loginPanelLayout.setVerticalGroup(
               loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(loginPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
               .addComponent(lblUser)
               .addComponent(txtUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
               .addGroup(loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
               .addComponent(lblPassword)
               .addComponent(txtPassword, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
               .addGap(13, 13, 13)
               .addGroup(loginPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
               .addComponent(btnRecoverPassword, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(btnNewUser, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .addContainerGap(14, Short.MAX_VALUE))
          );

          actionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Ações"));

          btnLogin.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/login.png")));
          btnLogin.setText("Entrar");
          btnLogin.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    login(evt);
               }
          });

          btnExit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sairLogin.png")));
          btnExit.setText("Sair");
          btnExit.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    exit(evt);
               }
          });

          javax.swing.GroupLayout actionsPanelLayout = new javax.swing.GroupLayout(actionsPanel);
          actionsPanel.setLayout(actionsPanelLayout);
          actionsPanelLayout.setHorizontalGroup(
               actionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(actionsPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addComponent(btnLogin, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
               .addComponent(btnExit, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
               .addContainerGap())
          );
          actionsPanelLayout.setVerticalGroup(
               actionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(actionsPanelLayout.createSequentialGroup()
               .addGap(22, 22, 22)
               .addGroup(actionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
               .addComponent(btnLogin, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(btnExit))
               .addGap(25, 25, 25))
          );

          lblUnit.setText("Unidade Gestora:");

          btnAddUnit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/lancamentos.png")));
          btnAddUnit.setToolTipText("Clique aqui para adicionar uma unidade gestora.");
          btnAddUnit.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    openUnitRegistration(evt);
               }
          });

          // The read-only status field reports progress: connect, login and loadAuthorizedUnits
          // write their step messages here and repaint it.
          txtStatus.setEditable(false);
          txtStatus.setForeground(new java.awt.Color(204, 0, 0));
          txtStatus.setText("Inicializando...");

          lblTitle.setFont(new java.awt.Font("Times New Roman", java.awt.Font.BOLD, 36));
          lblTitle.setText("Sagres 2013");

          javax.swing.GroupLayout titlePanelLayout = new javax.swing.GroupLayout(titlePanel);
          titlePanel.setLayout(titlePanelLayout);
          titlePanelLayout.setHorizontalGroup(
               titlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, titlePanelLayout.createSequentialGroup()
               .addContainerGap(115, Short.MAX_VALUE)
               .addComponent(lblTitle)
               .addGap(125, 125, 125))
          );
          titlePanelLayout.setVerticalGroup(
               titlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addComponent(lblTitle)
          );

          javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
          getContentPane().setLayout(layout);
          layout.setHorizontalGroup(
               layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
               .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addComponent(txtStatus, javax.swing.GroupLayout.DEFAULT_SIZE, 852, Short.MAX_VALUE)
               .addGroup(layout.createSequentialGroup()
               .addComponent(lblUnit)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(unitCombo, 0, 714, Short.MAX_VALUE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(btnAddUnit, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE))
               .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
               .addComponent(loginPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
               .addComponent(actionsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
               .addGroup(layout.createSequentialGroup()
               .addGap(166, 166, 166)
               .addComponent(titlePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
               .addContainerGap())
          );
          layout.setVerticalGroup(
               layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
               .addGap(6, 6, 6)
               .addComponent(titlePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
               .addComponent(actionsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(loginPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(txtStatus, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
               .addComponent(lblUnit)
               .addComponent(unitCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
               .addComponent(btnAddUnit, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE))
               .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          );

          // pack sizes the frame to the layouts' preferred sizes; the constructor centres it on
          // screen afterwards.
          pack();
     }

     /**
      * Método executado para efetuar o login do usuário.
      * @param evt
      */
     private void login(ActionEvent evt) {
          // Login first checks the credentials against the main database, which also sets usuario,
          // and then builds the unit factory. A failed check shows the prompt in the else branch.
          // A null factory skips straight to closing the main factory and disposing the frame.
          if (validateCredentials()) {
               EntityManagerFactory emf = createUnitFactory();
               if (emf != null) {
                  // The combo holds CodigoUGestora entries once loadAuthorizedUnits has filled it.
                  // Anything else ends the attempt with focus back on the user field and the login
                  // frame still open.
                  Object obj = unitCombo.getSelectedItem();
                  CodigoUGestora codigoUGestora  = null;
                  if (obj instanceof CodigoUGestora){
                    codigoUGestora  = (CodigoUGestora) obj;
                  }else{
                    txtUser.requestFocus();
                  return;
                  }
                    EntityManager em = emf.createEntityManager();
                    txtStatus.setText("Conectando à base de dados da Unidade Gestora... Aguarde!");
                    txtStatus.repaint();
                    // A unit code with no UnidadeGestora row in the unit database marks a new
                    // database. It is seeded by initializeUnit and only then gets its working
                    // directories, and a failed seed stops the login.
                    if (isUnitAbsent(codigoUGestora.getCodigoUG(), em)) {
                         txtStatus.setText("Cadastrando dados iniciais... Aguarde!");
                         txtStatus.repaint();
                         if (!initializeUnit(codigoUGestora, em)) {
                              txtUser.requestFocus();
                              return;
                         }
                         createUnitDirectories(codigoUGestora);
                        }

                    // The unit row is read back after the optional seeding, so new and existing
                    // databases continue with the same kind of entity; finding none shows a dialog
                    // and stops.
                    UnidadeGestora ug = findUnit(codigoUGestora.getCodigoUG(), em);
                    if (ug == null) {
                         txtUser.requestFocus();
                         return;
                    }
                    // Administrative unit codes registered in the main database but missing from
                    // the unit database are copied in, each in its own transaction. Any exception
                    // here is ignored so login can continue.
                    try{
                        syncAdmUnits(ug, em, true);
                    }catch(Exception e){}
                   // Two fresh EntityManagers are opened on the main factory. entityManager
                   // replaces the field, and emPrinc carries the stamp write in checkUuids and the
                   // reference-month update.
                   entityManager= emFactory.createEntityManager();
                   EntityManager emPrinc= emFactory.createEntityManager();
                   
                   // The comparison uses localUuid, which checkInstallation read during connect,
                   // so connect must have run before login.
                   uuidsMatch = checkUuids(emPrinc,em,codigoUGestora);
                    // The unit database's current reference month is read by native query for the
                    // selected code and copied to the main registry row through
                    // updateMesReferencia; getSingleResult throws if that row is missing.
                    Short mesRef = (Short)em.createNativeQuery("SELECT dt_mesReferencia FROM TCE.UGESTORA U WHERE NU_UGESTORA=:n_UG").setParameter("n_UG", codigoUGestora.getCodigoUG()).getSingleResult();
                    updateMesReferencia(emPrinc, codigoUGestora, mesRef);
                    // MainFrame receives the unit factory, which stays open for its use, together
                    // with the logged-in user's name. The version checks below run after the frame
                    // is shown and act on the same factory.
                    MainFrame principal = new MainFrame(emf, ug,usuario.getNome());
                    principal.setVisible(true);
                    // checkVersionRestart can end the process for a version 1.0 unit database
                    // before upgradeTo3 runs; upgradeTo3 acts only on version 2.0.
                    checkVersionRestart(emf);
                    upgradeTo3(emf);
            }
                    // Reached after a successful opening and also when createUnitFactory returned
                    // null. The early returns above skip it, leaving the login frame and the main
                    // factory open for another try.
                    emFactory.close();
                    dispose();

            }
          else {
               // Reached when the credential check fails or no unit is selected.
               txtStatus.setText("Informe seu usuário e senha.");
               txtStatus.repaint();
               txtUser.requestFocus();
          }
     }

     /**
      * Método executado para sair do sistema.
      * @param evt
      */
     private void exit(ActionEvent evt) {
          // Releases the main EntityManager and factory when they exist, then ends the process
          // with status 0.
          if(entityManager!=null)
            entityManager.close();
          if(emFactory!=null)
            emFactory.close();
          System.exit(0);


     }

     /**
      * Abre a tela de cadastro de Unidade Gestora.
      * @param evt
      */
     private void openUnitRegistration(ActionEvent evt) {
          // At most one unit registration window is kept through the panel's static instance; when
          // it exists it is shown and raised instead of building another.
          if (UnitRegistrationPanel.instance != null) {
               UnitRegistrationPanel.instance.setVisible(true);
               UnitRegistrationPanel.instance.getFrame().toFront();
          } else {
               JFrame frame = new JFrame("Cadastro de Unidade Gestora - Sagres 2013");
               // The panel gets the main EntityManager and this frame as its RegistrationListener,
               // so finishing a registration calls onUnitRegistered and refreshes the combo.
               UnitRegistrationPanel cadCodigoUGestora = new UnitRegistrationPanel(frame, entityManager);
               cadCodigoUGestora.setListener(this);
               MainFrame.showInFrame(cadCodigoUGestora, frame, getClass());
          }
     }

     /**
      * Abre a tela de cadastro de usuário.
      * @param evt
      */
     private void openUserRegistration(ActionEvent evt) {
         // Without a selected unit the button does nothing, because both the administrator check
         // and the panel need the unit.
         Object obj = unitCombo.getSelectedItem();
         if(!(obj instanceof  CodigoUGestora)){
             return;
         }
          // && binds tighter than ||, so once the unit has an administrator the panel opens only
          // when validateCredentials succeeds and the user found has level Administrador. Wrong
          // credentials also show validateCredentials' own dialog before this status message. A
          // unit with no administrator lets the panel open without credentials, so its first user
          // can be registered.
          if (hasAdministrator((CodigoUGestora)obj) && (!validateCredentials() || usuario != null && !usuario.getNivel().equals("Administrador"))) {
               txtStatus.setText("Para cadastrar um novo usuário, informe o usuário e senha do Administrador.");
               return;
          }
          // Reuses the open user registration window when its static instance exists; otherwise a
          // new one is built for the selected unit with the main EntityManager.
          if (UserRegistrationPanel.instance != null) {
               UserRegistrationPanel.instance.setVisible(true);
               UserRegistrationPanel.instance.getFrame().toFront();
          } else {
               JFrame frame = new JFrame("Cadastro de Usuário - Sagres 2013");
               MainFrame.showInFrame(new UserRegistrationPanel(frame, entityManager, (CodigoUGestora)obj), frame, getClass());
          }
     }

     /**
      * Definido para efetuar o login sempre que o ENTER for pressionado.
      * @param evt
      */
     private void onPasswordSubmit(ActionEvent evt) {
          // The event is not passed on because login does not use its argument.
          login(null);
     }

     /**
      * Envia um e-mail solicitando a recuperação de 
      * senha do usuário da UG específica.
      * @param evt
      */
     private void recoverPassword(ActionEvent evt) {
          // getUserEmail returns an empty string, so the notice below is shown on every call
          // before the EmailSender step runs.
          String emailUsuario = getUserEmail();
          if (emailUsuario.equals("")) {
               JOptionPane.showMessageDialog(this, txtUser.getText() + " o(a) sr(a) " +" não possui um e-mail cadastrado no sistema Sagres-Desktop!!!\n\n"
                       + "Caso deseje prosseguir com a recuperação dos seus dados de acesso, será enviado \n"
                       + "um e-mail para o Órgão Central notificando o seu pedido de recuperação de senha.\n"
                       + "Em seguida entre em contato com o setor de informática do Órgão Central, informe o nome do\n"
                       + "usuário, a Unidade Gestora e um endereço de e-mail válido para o qual a senha possa\n"
                       + "ser encaminhada.", "Pedido de Recuperação de Senha - Sagres", JOptionPane.ERROR_MESSAGE);
          }
          // The subject joins the typed user name, the selected unit's text and MainFrame.version;
          // a selected item must exist here, or toString throws.
          EmailSender email = new EmailSender(emailUsuario, "Processo de Recuperação de Senha do Usuário " + txtUser.getText() + " da Unidade Gestora " + unitCombo.getSelectedItem().toString() + "-Sagres Desktop - v" + MainFrame.version);
          // getUserPassword looks the user up by name and unit and returns an empty string, after
          // its own dialog, when none exists. Its result goes to sendPasswordRecovery along with
          // the unit and user names.
          email.sendPasswordRecovery(unitCombo.getSelectedItem().toString(), txtUser.getText(), getUserPassword());
     }

     /**
      * Target of the frame's key listener; its body is empty, so key presses on the frame have no
      * effect.
      */
     private void handleKeyPressed(KeyEvent evt) {
     }

     /**
      * Verifica se a UG ainda não está cadastrada no banco de dados da
      * Unidade Gestora.
      * @param codigoUG - código da Unidade Gestora.
      * @param em - EntityManager do banco da Unidade Gestora.
      * @return true-caso ela não esteja cadastrada, false-caso esteja ou ocorra erro.
      */
     private boolean isUnitAbsent(String codigoUG, EntityManager em) {
          try {
               // The code is placed inside quotes in the query text. An empty result, or a null
               // list, means the unit database has no row for this unit yet.
               List<UnidadeGestora> lista = em.createQuery("From UnidadeGestora where codigoUG = '" + codigoUG + "'").getResultList();
               return lista == null || lista.size() == 0;
          } catch (Exception e) {
               // An error is reported through logError and returns false, so login skips the
               // seeding and goes on to findUnit, which shows its own not-found dialog if the row
               // is absent.
               logError(e, "primeiroAcesso à tela de Login");
               return false;
          }
     }

     /**
      * Verifica se o usuário e senha informados são válidos.
      * @return true-se forem válidos, false-se não forem.
      */
     private boolean validateCredentials() {
          Object obj = unitCombo.getSelectedItem();
          // The user must match name, password and unit id together. A match stores the Usuario in
          // the usuario field, while no match shows the invalid-data dialog and returns false.
          // Other query failures, such as two matching rows, propagate to the caller.
          if (obj != null && obj instanceof CodigoUGestora) {
               CodigoUGestora codigoUGestora = (CodigoUGestora) obj;
               try {
                    usuario = (Usuario) entityManager.createQuery("From Usuario where nome = :nome "
                            + "and senha = :senha "
                            + "and unidadeGestora.idCodUGestora = :idCodUGestora")
                            .setParameter("nome", txtUser.getText())
                            .setParameter("senha", String.valueOf(txtPassword.getPassword()))
                            .setParameter("idCodUGestora", codigoUGestora.getIdCodUGestora()).getSingleResult();
               } catch (NoResultException n) {
                    JOptionPane.showMessageDialog(this, "Atenção! Usuário e/ou senha inválido.", "Dados inválidos...", JOptionPane.ERROR_MESSAGE);
                    return false;
               }
          }
          // Reached after a successful lookup or with nothing selected; the instanceof test makes
          // the result false for an empty combo without any query.
          return obj instanceof CodigoUGestora;
     }

     /**
      * Retorna a senha do atual usuário informado
      * @return String senha
      */
     private String getUserPassword() {
          // Same lookup as validateCredentials but without the password, and it also overwrites
          // usuario. With no unit selected no query runs, and the usuario left by an earlier
          // lookup supplies the password.
          Object obj = unitCombo.getSelectedItem();
          if (obj != null && obj instanceof CodigoUGestora) {
               CodigoUGestora codigoUGestora = (CodigoUGestora) obj;
               try {

                    usuario = (Usuario) entityManager.createQuery("From Usuario where nome = :nome "
                            + "and unidadeGestora.idCodUGestora = :idCodUGestora")
                            .setParameter("nome", txtUser.getText())
                            .setParameter("idCodUGestora", codigoUGestora.getIdCodUGestora()).getSingleResult();

               } catch (NoResultException n) {
                    JOptionPane.showMessageDialog(this, "Atenção! Este usuário não existe para esta unidade gestora!!", "Usuário não existe", JOptionPane.ERROR_MESSAGE);
                    return "";
               }
          }
          // A null stored password is returned as an empty string.
          String senhaUsuario = usuario.getSenha();
          return senhaUsuario != null ? senhaUsuario : "";
     }

     /**
      * Retorna o e-mail do usuário atual informado. O e-mail não é consultado,
      * sempre retorna vazio.
      * @return String email
      */
     private String getUserEmail() {
          return "";
     }

     private void logError(Exception e, String metodo) {
          // Logs under the class name and a caller-supplied label, then shows one generic database
          // error dialog whatever the exception was.
          logger.error(this.getClass().getName() + " - metodo " + metodo, e);
          JOptionPane.showMessageDialog(this, "Atenção! Um erro ao conectar com o banco de dados impediu\n"
                  + "o sistema de verificar sua base de dados. Entre em contato o suporte técnico.", "Erro...", JOptionPane.ERROR_MESSAGE);
     }

     /**
      * Carrega as Unidades Gestoras autorizadas.
      */
     private void loadAuthorizedUnits() {
          txtStatus.setText("Listando Unidades Gestoras autorizadas... Aguarde!");
          txtStatus.repaint();
          // Only units flagged liberada are offered, in the order the query returns them.
          List<CodigoUGestora> lista = entityManager.createQuery("From CodigoUGestora where liberada = true").getResultList();
          // An empty list may mean a first run: importIfFirstAccess loads UG.zip when no unit
          // exists at all. The combo is not refreshed in this call, so the user is pointed to the
          // add button, and onUnitRegistered refills the list later.
          if (lista == null || lista.isEmpty()) {
               importIfFirstAccess();
               txtStatus.setText("Clique no ícone à direita para adicionar a Unidade Gestora.");
               txtStatus.repaint();
               return;
          }
          txtStatus.setText("Informe seu usuário e senha.");
          txtStatus.repaint();
          // A new model replaces the old one, so repeated calls do not duplicate entries, and
          // DefaultComboBoxModel selects the first unit added.
          DefaultComboBoxModel dcb = new DefaultComboBoxModel();
          for (CodigoUGestora c : lista) {
               dcb.addElement(c);
          }
          unitCombo.setModel(dcb);
     }

     /**
      * Define como habilitados ou desabilitados os campos de login.
      * @param valor - true para habilitado, false para desabilitado.
      */
     private void setFormEnabled(boolean valor) {
          // Disabling shows Aguarde... in the user field and enabling clears it, so whatever was
          // typed there is lost on each toggle.
          if (!valor) {
               txtUser.setText("Aguarde...");
          } else {
               txtUser.setText("");
          }
          txtUser.setEnabled(valor);
          txtPassword.setEnabled(valor);
          btnNewUser.setEnabled(valor);
          btnLogin.setEnabled(valor);
          btnExit.setEnabled(valor);
          btnAddUnit.setEnabled(valor);
          unitCombo.setEnabled(valor);
          btnRecoverPassword.setEnabled(valor);
     }

     /**
      * Abre a conexão com o bando de dados principal.
      */
     public void connect() {
          try {
               // The form stays disabled while the main database opens and is re-enabled in
               // finally, whether connecting succeeded or not.
               setFormEnabled(false);
               txtStatus.setText("Conectando à base de dados principal... Aguarde!");
               txtStatus.repaint();
               System.out.println("\n conectando ..."+new Date());
               // Both branches build the main factory from the startSagresPU unit with the same
               // parameters; only the server branch first makes sure the database exists through
               // createDatabaseIfMissing.
               if (configDB.isBancoEmbutido()) {
                    txtStatus.setText("Criando base de dados principal... Aguarde!");
                    emFactory = Persistence.createEntityManagerFactory("startSagresPU", configDB.getParametrosBancoPrincipal());
               }
               else{
                   createDatabaseIfMissing(mainDatabaseName,configDB.getParametrosBancoPrincipal().get("hibernate.connection.url"),configDB.getParametrosBancoPrincipal().get("hibernate.connection.driver_class"));
                    emFactory = Persistence.createEntityManagerFactory("startSagresPU", configDB.getParametrosBancoPrincipal());
               }
               System.out.println("\n conectado ..."+new Date());
               // The main EntityManager must exist before checkInstallation and
               // loadAuthorizedUnits, which both query through it.
               entityManager= emFactory.createEntityManager();
               System.out.println("\n Verificando integridade da base ..."+new Date());

               // checkInstallation also records the local and main stamps that login later
               // compares in checkUuids.
               firstAccess = checkInstallation(entityManager);
               loadAuthorizedUnits();
          } catch (Exception e) {
               // Any failure, including a factory that cannot start, is printed and reported
               // through logError. The window then becomes usable again, but entityManager may
               // still be null.
               e.printStackTrace();
               logError(e, "Conecta da tela de Login");
          } finally {
               setFormEnabled(true);
               txtUser.requestFocus();
          }
     }
     private String getUserDirectory() {
          // A hidden folder in the user's home directory holds the install stamp file. If mkdir
          // fails the method returns an empty string, and checkInstallation's stamp path then
          // starts at the filesystem root.
          String diretorio = System.getProperty("user.home") + "/.sys3213";
          File dir = new File(diretorio);
          if (!dir.exists()) {
               if (!dir.mkdir()) {
                    return "";
               }
          }
          return diretorio;

     }

     private boolean saveInstallStamp(String fileName){
        File arquivo = new File(fileName);
        try{
            // Writes installStamp as the whole file content, so insertVersion must have set the
            // stamp first. Any failure, including a null stamp, is logged and reported as false.
            FileWriter fw=new FileWriter(arquivo);
            fw.write(installStamp);
            fw.close();
            return true;
        }catch (Exception ex){
            logger.error("",ex);
            return false;
        }
     }

     private String readInstallStamp(String fileName){
       File arquivo = new File(fileName);
       FileReader fr;
       BufferedReader reader;
       String sUUID=null;
       // Returns the first line of the stamp file, which is null for an empty file; a missing or
       // unreadable file also gives null.
       if(arquivo.exists()){
        try{
            fr=new FileReader(arquivo);
            reader= new BufferedReader(fr);
            sUUID = reader.readLine();
            reader.close();
            fr.close();
            return sUUID;
        }catch (Exception ex){
            logger.error("",ex);
            return null;
        }
       }else return null;
     }

     /**
      * This reader and the next two each expect exactly one value from TCE.VERSAOBANCO. No row,
      * several different values or a missing table all come back as null.
      */
     private String readVersion(EntityManager em){
         try{
           return (String)em.createNativeQuery("SELECT nu_versao FROM TCE.VERSAOBANCO").getSingleResult();
         }catch (Exception ex){
           return null;
         }
     }

     private String readUuid(EntityManager em){
       try{
         // DISTINCT lets several version rows sharing one UUID count as a single value; rows with
         // different UUIDs make getSingleResult throw, which gives null.
         return (String)em.createNativeQuery("SELECT DISTINCT UUID FROM TCE.VERSAOBANCO").getSingleResult();
       }catch (Exception ex){
         return null;
       }
     }

     private String readMainUuid(EntityManager em){
       try{
         // Same rule for UUID_MAIN, the value checkUuids compares with the local stamp file.
         return (String)em.createNativeQuery("SELECT DISTINCT UUID_MAIN FROM TCE.VERSAOBANCO").getSingleResult();
       }catch (Exception ex){
         return null;
       }
     }

     private void updateVersion(EntityManager em,String deVersao,String nuVersao){
       EntityTransaction t = em.getTransaction();
         try{
           t.begin();
           // The UPDATE has no WHERE clause, so every row of the version table takes the new
           // description and number. It runs in its own transaction; a failure is printed and
           // rolled back, leaving the old number.
           em.createNativeQuery("UPDATE TCE.VERSAOBANCO SET DE_VERSAO=:DEVERSAO, NU_VERSAO =:NUVERSAO"
                   ).setParameter("DEVERSAO", deVersao).setParameter("NUVERSAO", nuVersao).executeUpdate();
           t.commit();
         }catch (Exception ex){
           ex.printStackTrace();
           t.rollback();
         }
     }

     private void insertVersion(EntityManager em){
       VersaoBanco versaoBanco = new VersaoBanco();
       java.util.Date date= new java.util.Date();
       // The timestamp string taken here is both this row's UUID_MAIN and the new installStamp,
       // which checkInstallation then writes to the local stamp file, so the two can later be
       // compared.
       installStamp = (new Timestamp(date.getTime())).toString();
       versaoBanco.setNumero("1.0");
       versaoBanco.setDescricao("Instalação do Sistema.");
       // No transaction is begun here, so the row is written only when the caller's EntityManager
       // flushes or commits.
       versaoBanco.setUuidMain(installStamp);
       em.persist(versaoBanco);
     }

     private void updateUnitUuid(EntityManager em, CodigoUGestora unit,String uuid){
       EntityTransaction t = em.getTransaction();
        try{
            Date date = new java.util.Date();
            // A fresh timestamp becomes installStamp and is written into the UUID column of the
            // registry row whose NU_UGESTORA equals the unit code. The update runs in its own
            // transaction, which is rolled back on any failure.
            installStamp = (new Timestamp(date.getTime())).toString();
            t.begin();
           em.createNativeQuery("UPDATE TCE.CODIGO_UGESTORA SET UUID=:UUID WHERE NU_UGESTORA=:NUG").setParameter("NUG", unit.getCodigoUG()).setParameter("UUID", installStamp).executeUpdate();
           t.commit();
        }catch (Exception ex){
            t.rollback();
        }
     }

     /**
      * Verifica a instalação do programa no diretorio pessoal de cada usuário.
      * No primeiro acesso grava a versão inicial do banco e o arquivo de
      * instalação.
      * @return true=primeiro acesso, false=caso contrário
      */
     private boolean checkInstallation(EntityManager emMain) {
          // The stamp file lives in the folder returned by getUserDirectory, under a fixed name.
          String diretorio = getUserDirectory();
          final String nomeArquivo="sys3213.dll";
          String arquivoLck =diretorio+"/"+nomeArquivo;
          // First access means the main database has no unit rows. It is decided before anything
          // is written, so the version insert below cannot change the answer.
          boolean primAcesso=isFirstAccess();
          mainUuid = readMainUuid(emMain);
          // The local stamp is read before saveInstallStamp runs, so on a first access localUuid
          // holds the file's earlier content, or null.
          localUuid = readInstallStamp(arquivoLck);
          // Only a first access stores the 1.0 version row and writes the new stamp file; later
          // runs keep the values read above.
          if(primAcesso){
            insertVersion(emMain);
            saveInstallStamp(arquivoLck);
            return true;
          }else return false;
     }

     private boolean checkUuids(EntityManager em,EntityManager emUG, CodigoUGestora codigoUGestora){
        // Three stamps are gathered: the UUID on the selected registry entry, and the UUID and
        // UUID_MAIN stored in the unit database.
        unitUuid = codigoUGestora.getUuid();
        dbUnitUuid = readUuid(emUG);
        dbMainUuid = readMainUuid(emUG);
        // When this machine has a stamp file but neither the registry entry nor the unit database
        // carries any stamp, the unit is bound now and the check passes.
        if((localUuid!=null) && unitUuid==null && dbUnitUuid==null && dbMainUuid==null){
            // dbUnitUuid takes installStamp as it stands on entry. insertVersion and
            // updateUnitUuid below each take fresh timestamps into installStamp, so the value
            // written to the registry row comes from updateUnitUuid.
            dbUnitUuid = installStamp; //UUID utilizado para identificar o banco no sistema.
            unitUuid= dbUnitUuid;
            dbMainUuid = localUuid;
            // The unit database gets a 1.0 version row whose UUID_MAIN is the stamp taken inside
            // insertVersion, and the registry row in the main database gets its UUID.
            insertVersion(emUG);//Guarda o UUID do banco somente no momento da criação do mesmo
            updateUnitUuid(em, codigoUGestora, dbUnitUuid); //A UUID é guardada na tabela de Ug
           return true;
        }
        try{
          // Otherwise both pairs must be equal. With localUuid and dbMainUuid both A, and unitUuid
          // and dbUnitUuid both B, the result is true. Any mismatch gives false, and so does a
          // null before equals, whose exception is caught.
          if (localUuid.equals(dbMainUuid)){
           if (unitUuid.equals(dbUnitUuid)) {
           return true;
           }else return false;
          }else{
            return false;
          }
        }catch (Exception ex){
          return false;
        }
     }

     /**
      * Verifica se é o primeiro acesso do usuário na máquina e carrega os dados
      * iniciais.
      */
     private void importIfFirstAccess() {
          // Imports UG.zip only when the main database has no registry row at all; a database
          // whose units all lack the liberada flag is not imported again.
          if (isFirstAccess()) {
               importInitialData();
          }
     }

     /**
      * Importa os dados iniciais para o banco de dados.
      */
     private void importInitialData() {
          txtStatus.setText("Este é seu primeiro acesso... Aguarde!");
          txtStatus.repaint();
          // UG.zip is extracted beside itself and its .dat files are read from that directory;
          // each file is deleted once its records have been imported.
          String diretorioDoArquivoCompactado = extractArchive(ugZipName);
          File arquivoSelecionado = null;
          try {
               arquivoSelecionado = new File(diretorioDoArquivoCompactado + "CodigoUGestora.dat");
               FileInputStream fis = new FileInputStream(arquivoSelecionado);
               ObjectInputStream ois = new ObjectInputStream(fis);
               // All unit registry records share one transaction, committed when the stream ends.
               // Objects are read until readObject throws EOFException, which marks the end of the
               // stream.
               entityManager.getTransaction().begin();
               txtStatus.setText("Importando dados iniciais... Aguarde!");
               txtStatus.repaint();
               while (true) {
                    CodigoUGestora codigoUGestora = null;
                    try {
                         codigoUGestora = (CodigoUGestora) ois.readObject();
                         // A lookup type referenced by a record is inserted only when no row with
                         // the same description exists. Its id and its list of units are cleared
                         // first, so the database assigns a new id.
                         if (!hasRecord("TipoAdministracao", "descricao", "'" + codigoUGestora.getTipoAdministracao().getDescricao() + "'")) {
                              codigoUGestora.getTipoAdministracao().setIdTipoAdministracao(null);
                              codigoUGestora.getTipoAdministracao().setCodigoUnidadeGestoraList(null);
                              entityManager.persist(codigoUGestora.getTipoAdministracao());
                         }

                         if (!hasRecord("TipoDescentralizacao", "descricao", "'" + codigoUGestora.getTipoDescentralizacao().getDescricao() + "'")) {
                              codigoUGestora.getTipoDescentralizacao().setIdTipoDescentralizacao(null);
                              codigoUGestora.getTipoDescentralizacao().setCodigoUnidadeGestoraList(null);
                              entityManager.persist(codigoUGestora.getTipoDescentralizacao());
                         }

                         // The registry id is cleared so persist inserts a new row instead of
                         // reusing the id carried in the exported data.
                         codigoUGestora.setIdCodUGestora(null);
                    } catch (EOFException e) {
                         // The commit sits in the EOF handler, so the persist after the inner try
                         // runs only for objects actually read.
                         entityManager.getTransaction().commit();
                         break;
                    }
                    entityManager.persist(codigoUGestora);
               }
               fis.close();
               ois.close();
               arquivoSelecionado.delete();
               // Administrative unit records are committed one at a time. Each is linked to its
               // registry entry through CodigoUGestoraController, given a cleared id and marked
               // active before persist, and its transaction begins only after a record has been
               // read.
               arquivoSelecionado = new File(diretorioDoArquivoCompactado + "CodigoUGestoraAdm.dat");
               fis = new FileInputStream(arquivoSelecionado);
               ois = new ObjectInputStream(fis);
               CodigoUGestoraController controllerUg = new CodigoUGestoraController(entityManager);
               while (true) {
                    CodigoUGestoraAdm codigoUGestoraAdm = null;
                    try {
                         codigoUGestoraAdm = (CodigoUGestoraAdm) ois.readObject();
                         entityManager.getTransaction().begin();
                         controllerUg.setEntity(codigoUGestoraAdm.getCodUg());
                         codigoUGestoraAdm.setIdCodUGestoraAdm(null);
                         codigoUGestoraAdm.setStatus(true);
                         codigoUGestoraAdm.setCodigoUnidadeGestora(controllerUg.getEntity());
                    } catch (EOFException e) {
                         break;
                    }
                    entityManager.persist(codigoUGestoraAdm);
                    entityManager.getTransaction().commit();
               }
               fis.close();
               ois.close();
               arquivoSelecionado.delete();
          } catch (Exception e) {
               e.printStackTrace();
               entityManager.getTransaction().rollback();
          }
     }

     /**
      * Checa se uma tabela possui um determinado registro pelo campo selecionado.
      * @param entidade
      * @param campo
      * @param valor
      * @return true se houver algum registro com o valor informado.
      */
     private boolean hasRecord(String entidade, String campo, String valor) {
          // The value is pasted into the JPQL text as given, so strings must arrive already
          // quoted. For example hasRecord("TipoAdministracao", "descricao", "'X'") runs From
          // TipoAdministracao where descricao = 'X'. The result is true when at least one row
          // matches.
          List lista = entityManager.createQuery("From " + entidade + " where " + campo + " = " + valor + " ").getResultList();
          return lista != null && lista.size() > 0;
     }

     /**
      * Retorna true se não houver nenhuma UG cadastrada.
      * @return true se nenhuma UG estiver cadastrada.
      */
     private boolean isFirstAccess() {
          try {
               // Counts every registry row regardless of the liberada flag; a query error shows
               // logError's dialog and is treated as not a first access.
               List<CodigoUGestora> lista = entityManager.createQuery("From CodigoUGestora").getResultList();
               return lista == null || lista.size() == 0;
          } catch (Exception e) {
               logError(e, "primeiroAcesso da tela de Login");
               return false;
          }
     }

     /**
      * Metodo chamado pelo evento do finaliza do cadastro de uma UG.
      * Recebe a UG cadastrada e recarrega a lista de UGs autorizadas.
      * @param object - UG cadastrada.
      */
     @Override
     public void onUnitRegistered(Object object) {
          // Only a CodigoUGestora argument reloads the combo; null or any other object is ignored.
          if (object != null && object instanceof CodigoUGestora) {
               loadAuthorizedUnits();
               txtUser.requestFocus();
          }
     }

     /**
      * Cria os diretórios estáticos de dados para a UG.
      * @param codigoUGestora
      */
     private void createUnitDirectories(CodigoUGestora codigoUGestora) {
          // Creates the unit's folder, named by its code and relative to the working directory,
          // with Banco, Backup, Importar and Exportar inside. mkdir results are not checked, so
          // only an exception reaches the dialog.
          try {
               //dir Data
               File diretorio = new File(codigoUGestora.getCodigoUG());
               if (!diretorio.exists()) {
                    diretorio.mkdir();
               }
               //dir Banco
               File dirBanco = new File(diretorio, "Banco");
               if (!dirBanco.exists()) {
                    dirBanco.mkdir();
               }
               //dir Backup
               File dirBackup = new File(diretorio, "Backup");
               if (!dirBackup.exists()) {
                    dirBackup.mkdir();
               }
               //dir Importar
               File dirImportar = new File(diretorio, "Importar");
               if (!dirImportar.exists()) {
                    dirImportar.mkdir();
               }
               //dir Exportar
               File dirExportar = new File(diretorio, "Exportar");
               if (!dirExportar.exists()) {
                    dirExportar.mkdir();
               }
          } catch (Exception ex) {
               JOptionPane.showMessageDialog(this, "Não foi possível criar os diretórios do sistema, entre em contato com o Órgão Central para maiores informações.", "Erro ao criar diretórios...", JOptionPane.ERROR_MESSAGE);
          }
     }

     /**
      * Cria e retorna o EntityManagerFactory específico para a UG selecionada.
      */
     private EntityManagerFactory createUnitFactory() {
          // Returns null when no unit is selected. Otherwise the unit folder and its Banco
          // subfolder are made ready before the factory is built.
          Object obj =unitCombo.getSelectedItem();
          if(obj!=null && obj instanceof CodigoUGestora){
          CodigoUGestora codigoUGestora = (CodigoUGestora) obj;
          File diretorio = new File(codigoUGestora.getCodigoUG());
          ensureUnitDirectory(diretorio);
          // The {codigoUG} placeholder in the unit URL is replaced by the selected code, and the
          // result is written back into the shared configDB map that the factory below reads.
          String url = configDB.getParametrosBancoUG().get("hibernate.connection.url");
          url = url.replace("{codigoUG}", codigoUGestora.getCodigoUG());
          configDB.getParametrosBancoUG().put("hibernate.connection.url",url);
          // The resolved URL and driver are also published through MainFrame's static fields.
          MainFrame.unitDbUrl = url;
          MainFrame.unitDbDriver =configDB.getParametrosBancoUG().get("hibernate.connection.driver_class");
          if (!configDB.isBancoEmbutido()) {
              // For a server database the unit's database, named by the code, an underscore and
              // MainFrame.databaseSuffix, is created when missing; an embedded one is not checked
              // here.
              createDatabaseIfMissing(codigoUGestora.getCodigoUG()+"_"+MainFrame.databaseSuffix, configDB.getParametrosBancoUG().get("hibernate.connection.url"),configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
          }
          txtStatus.setText("Criando a base de dados da Unidade Gestora... Aguarde!"); 
          txtStatus.repaint();
          // The unit factory uses the SagresPU persistence unit, while the main database uses
          // startSagresPU.
          return Persistence.createEntityManagerFactory("SagresPU", configDB.getParametrosBancoUG());
         }
          return null;
     }

     /**
      * A unit database still at version 1.0 ends the session. baseInicial.zip is extracted only to
      * learn its directory, the user is told to delete that unit's folder and restart, and the
      * process exits with status 0.
      */
     private void checkVersionRestart(EntityManagerFactory emf){
       EntityManager em = emf.createEntityManager();
        if (readVersion(em).equals("1.0")){

            String diretorioDoArquivoCompactado = extractArchive(baseZipName);
            // The backslashes doubled by extractArchive are collapsed back so the path in the
            // message reads normally.
            diretorioDoArquivoCompactado = diretorioDoArquivoCompactado.replace("\\\\","\\");

            String mensagem="Para atualizar as tabelas internas, por favor exclua a pasta "+diretorioDoArquivoCompactado+MainFrame.currentUnit.getCodigoUG()+" e reinicie o Sistema.";

           JOptionPane.showMessageDialog(this,mensagem,"O sistema será encerrado",JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }
     }

     /**
      * Moves a version 2.0 unit database to 3.0: one TIPO_CONTA row and four CODIGO_SUBFUNCAO rows
      * are inserted in one transaction, then updateVersion sets 3.0 in a second one.
      */
     private void upgradeTo3(EntityManagerFactory emf){
       EntityManager em = emf.createEntityManager();
        EntityTransaction t= em.getTransaction();
        if (readVersion(em).equals("2.0")){
            try{
               t.begin();
                 em.createNativeQuery("INSERT INTO TCE.TIPO_CONTA (ID_TIPOCONTA, DE_TIPOCONTA, NU_TIPOCONTA) VALUES(default,'Contas do PCASP',8)").executeUpdate();
                 em.createNativeQuery("INSERT INTO TCE.CODIGO_SUBFUNCAO (ID_CODSUBFUNCAO, DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES(default,'Promoção da Produção Vegetal',601)").executeUpdate();
                 em.createNativeQuery("INSERT INTO TCE.CODIGO_SUBFUNCAO (ID_CODSUBFUNCAO, DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES(default,'Promoção da Produção Animal',602)").executeUpdate();
                 em.createNativeQuery("INSERT INTO TCE.CODIGO_SUBFUNCAO (ID_CODSUBFUNCAO, DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES(default,'Defesa Sanitária Vegetal',603)").executeUpdate();
                 em.createNativeQuery("INSERT INTO TCE.CODIGO_SUBFUNCAO (ID_CODSUBFUNCAO, DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES(default,'Defesa Sanitária Animal',604)").executeUpdate();

               // The version number changes only after the inserts commit. If they fail, the
               // rollback keeps 2.0, and the upgrade is tried again on the next login.
               t.commit();
               updateVersion(em, "Alteração da tabela Tipo de Conta Bancária", "3.0");

            }catch (Exception ex){
               t.rollback();
            }
        }

     }
     /**
      * Inicializa a UG com os dados genéricos necessários para seu
      * funcionamento.
      * Este método importa os dados iniciais de arquivos .zip e grava o
      * Fornecedor e a Conta bancária padrão do sistema.
      * @param codigoUGestora
      * @param em - EntityManager específico para a UG.
      * @returns true-caso as tabelas tenham sido carregadas com sucesso. false-caso tenha ocorrido algum erro.
      */
     private boolean initializeUnit(CodigoUGestora codigoUGestora, EntityManager em) {
          // Seeds a new unit database in a single transaction. The unit row, its administrative
          // units, every lookup table from baseInicial.zip, the default supplier and bank account,
          // and a 2.0 version row are committed together or rolled back together.
          try {
               em.getTransaction().begin();
               // The unit row copies code and description from the registry entry and starts both
               // its reference and its initial month and year at the registry's initial values.
               UnidadeGestora unidadeGestora = new UnidadeGestora();
               unidadeGestora.setCodigoUG(codigoUGestora.getCodigoUG());
               unidadeGestora.setDescricao(codigoUGestora.getDescricao());
               unidadeGestora.setMesReferencia(codigoUGestora.getMesInicial());
               unidadeGestora.setAnoReferencia(codigoUGestora.getAnoInicial());
               unidadeGestora.setAnoInicial(codigoUGestora.getAnoInicial());
               unidadeGestora.setMesInicial(codigoUGestora.getMesInicial());
               unidadeGestora.setStatusCE("0");
               em.persist(unidadeGestora);
               // transacao is false here, so the administrative units join this transaction
               // instead of committing on their own.
               syncAdmUnits(unidadeGestora, em, false);
               // Lookup tables must be imported before the defaults below, which query the
               // imported CodigoUF, TipoCredor, CodigoBanco and TipoContaBancaria rows and fail
               // when any of them is missing.
               importBaseFiles(em);
               saveDefaultSupplier(em, unidadeGestora);
               saveDefaultAccount(em, unidadeGestora);
               // saveVersion2 marks the new database as 2.0, the number upgradeTo3 looks for.
               saveVersion2(em);
               em.getTransaction().commit();
               return true;
          } catch (HibernateException hex) {
               hex.printStackTrace();
               JOptionPane.showMessageDialog(this, "Não foi possível carregar as tabelas iniciais do sistema.\nContate o Departamento de informática do Órgão Central.", "Erro ao inicializar", JOptionPane.ERROR_MESSAGE);
               // Both failure branches show the same dialog and roll back; login then stops with
               // focus on the user field.
               em.getTransaction().rollback();
          } catch (Exception ex) {
               JOptionPane.showMessageDialog(this, "Não foi possível carregar as tabelas iniciais do sistema.\nContate o Departamento de informática do Órgão Central.", "Erro ao inicializar", JOptionPane.ERROR_MESSAGE);
               em.getTransaction().rollback();
          }
          return false;
     }

     /**
      * Descompacta o arquivo baseInicial.zip, e importa seus arquivos .dat para
      * dentro do programa.
      * @param em - entityManager a ser utilizado
      */
     private void importBaseFiles(EntityManager em) throws IOException, ClassNotFoundException {
          // Extracts baseInicial.zip and imports its .dat files in a fixed order into em's open
          // transaction. importFile deletes each file whether it loads or not. The first failure
          // rolls back, is rethrown and ends the import.
          String diretorioDoArquivoCompactado = extractArchive(baseZipName);
          try {
               importFile(diretorioDoArquivoCompactado + "ClasseImportacao.dat", em);
               importFile(diretorioDoArquivoCompactado + "ClasseExportacao.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoBanco.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoCategoriaEconomica.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoDespesaExtra.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoElementoDespesa.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoFuncao.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoModalidadeDespesa.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoNaturezaDespesa.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoReceitaExtra.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoReceitaOrcamentaria.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoSubelemento.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoSubFuncao.dat", em);
               importFile(diretorioDoArquivoCompactado + "CodigoUF.dat", em);
               importFile(diretorioDoArquivoCompactado + "ControleTabela.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoAcao.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoAgentePolitico.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoAlteracaoOrcamentaria.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoAtoJuridico.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoConciliacao.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoConta.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoContaBancaria.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoCredor.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoDescentralizacao.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoDocumentoFiscal.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoEmpenho.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoEstadoCivil.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoFonteRecurso.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoFonteRecursoOrcamentaria.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoLancamento.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoMeta.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoModalidadeLicitacao.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoMovimentoContabil.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoAdministracao.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoNatureza.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoReceitaLancada.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoRegistroDespExtra.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoRetencao.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoSistemaContabil.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoTecnico.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoVeiculo.dat", em);
               importFile(diretorioDoArquivoCompactado + "TipoCombustivel.dat", em);
          } catch (Exception e) {
               e.printStackTrace();
               em.getTransaction().rollback();
               throw e;
          }
     }

     /**
      * Como o arquivo .dat foi exportado do banco principal, os ids das tabelas
      * antigas serão repetidas, e quebraria a sequencia incremental do banco da
      * UG a ser criada. Este método limpa os ids da entidade passada.
      * @param obj - Object com a entidade cujos ids serão limpos.
      */
     private void clearIds(Object obj, EntityManager em) {

          // Each known type gets its generated id cleared, so the unit database assigns its own
          // next id, and its collections of dependent records set to null, so the objects carry no
          // rows of the exporting database. A TipoConta exported with id 7 is persisted with
          // whatever id the unit database picks. CodigoReceitaOrcamentaria keeps its id and only
          // loses its list, and any other type passes through unchanged.
          if (obj instanceof ClasseImportacao) {
               ((ClasseImportacao) obj).setId(null);
          } else if (obj instanceof ClasseExportacao) {
               ((ClasseExportacao) obj).setId(null);
          } else if (obj instanceof CodigoBanco) {
               ((CodigoBanco) obj).setIdBanco(null);
               ((CodigoBanco) obj).setCadastroContaList(null);
          } else if (obj instanceof CodigoCategoriaEconomica) {
               ((CodigoCategoriaEconomica) obj).setIdCodCatEconomica(null);
               ((CodigoCategoriaEconomica) obj).setDotacaoList(null);
          } else if (obj instanceof CodigoDespesaExtra) {
               ((CodigoDespesaExtra) obj).setIdCodDespesasExtra(null);
               ((CodigoDespesaExtra) obj).setRelacionamentoDespesaExtraList(null);
          } else if (obj instanceof CodigoElementoDespesa) {
               ((CodigoElementoDespesa) obj).setIdCodElementoDespesa(null);
               ((CodigoElementoDespesa) obj).setCodigoSubelementoList(null);
               ((CodigoElementoDespesa) obj).setDotacaoList(null);
          } else if (obj instanceof CodigoFuncao) {
               ((CodigoFuncao) obj).setIdCodFuncao(null);
               ((CodigoFuncao) obj).setDotacaoList(null);
          } else if (obj instanceof ControleTabela) {
               ((ControleTabela) obj).setId(null);
          } else if (obj instanceof CodigoModalidadeDespesa) {
               ((CodigoModalidadeDespesa) obj).setIdModalidadeDespesa(null);
          } else if (obj instanceof CodigoNaturezaDespesa) {
               ((CodigoNaturezaDespesa) obj).setIdCodNatDespesa(null);
               ((CodigoNaturezaDespesa) obj).setDotacaoList(null);
          } else if (obj instanceof CodigoReceitaExtra) {
               ((CodigoReceitaExtra) obj).setIdCodReceitaExtra(null);
               ((CodigoReceitaExtra) obj).setRelacionamentoReceitaExtraList(null);
          } else if (obj instanceof TipoMovimentoContabil) {
               ((TipoMovimentoContabil) obj).setIdTipoMovimentoContabil(null);
               ((TipoMovimentoContabil) obj).setLancamentoContabilList(null);
          } else if (obj instanceof CodigoReceitaOrcamentaria) {
               ((CodigoReceitaOrcamentaria) obj).setRelacionamentoReceitaOrcamentariaList(null);
          } else if (obj instanceof CodigoSubelemento) {
               ((CodigoSubelemento) obj).setIdCodSubelemento(null);
               ((CodigoSubelemento) obj).setEmpenhoList(null);
          } else if (obj instanceof CodigoSubFuncao) {
               ((CodigoSubFuncao) obj).setIdCodSubfuncao(null);
               ((CodigoSubFuncao) obj).setDotacaoList(null);
          } else if (obj instanceof CodigoUF) {
               ((CodigoUF) obj).setIdCodigoUF(null);
               ((CodigoUF) obj).setAgentePoliticoList(null);
               ((CodigoUF) obj).setFornecedorList(null);
               ((CodigoUF) obj).setTecnicoResponsavelList(null);
          } else if (obj instanceof TipoAcao) {
               ((TipoAcao) obj).setIdTipoAcao(null);
               ((TipoAcao) obj).setAcaoList(null);
          } else if (obj instanceof TipoAdministracao) {
               ((TipoAdministracao) obj).setIdTipoAdministracao(null);
               ((TipoAdministracao) obj).setCodigoUnidadeGestoraList(null);
          } else if (obj instanceof TipoAgentePolitico) {
               ((TipoAgentePolitico) obj).setIdTipoAgentePolitico(null);
               ((TipoAgentePolitico) obj).setAgentePoliticoList(null);
          } else if (obj instanceof TipoAlteracaoOrcamentaria) {
               ((TipoAlteracaoOrcamentaria) obj).setIdTipoAlteracao(null);
               ((TipoAlteracaoOrcamentaria) obj).setAtualizacaoOrcamentariaList(null);
          } else if (obj instanceof TipoAtoJuridico) {
               ((TipoAtoJuridico) obj).setIdTipoAtoJuridico(null);
               ((TipoAtoJuridico) obj).setUnidadeOrcamentariaList(null);
          } else if (obj instanceof TipoConciliacao) {
               ((TipoConciliacao) obj).setIdTipoConciliacao(null);
               ((TipoConciliacao) obj).setConciliacaoBancariaList(null);
          } else if (obj instanceof TipoConta) {
               ((TipoConta) obj).setIdTipoConta(null);
               ((TipoConta) obj).setElencoContaList(null);
          } else if (obj instanceof TipoContaBancaria) {
               ((TipoContaBancaria) obj).setIdTipoContaBancaria(null);
               ((TipoContaBancaria) obj).setCadastroContaList(null);
          } else if (obj instanceof TipoCredor) {
               ((TipoCredor) obj).setIdTipoCredor(null);
               ((TipoCredor) obj).setFornecedorList(null);
          } else if (obj instanceof TipoDescentralizacao) {
               ((TipoDescentralizacao) obj).setIdTipoDescentralizacao(null);
               ((TipoDescentralizacao) obj).setCodigoUnidadeGestoraList(null);
          } else if (obj instanceof TipoDocumentoFiscal) {
               ((TipoDocumentoFiscal) obj).setIdTipoDocumento(null);
               ((TipoDocumentoFiscal) obj).setLiquidacaoList(null);
          } else if (obj instanceof TipoEmpenho) {
               ((TipoEmpenho) obj).setIdTipoEmpenho(null);
               ((TipoEmpenho) obj).setEmpenhoList(null);
          } else if (obj instanceof TipoEstadoCivil) {
               ((TipoEstadoCivil) obj).setIdTipoEstadoCivil(null);
          } else if (obj instanceof TipoFonteRecurso) {
               ((TipoFonteRecurso) obj).setIdTipoFonteRecursos(null);
               ((TipoFonteRecurso) obj).setPagamentoList(null);
               ((TipoFonteRecurso) obj).setPagamentoRestoList(null);
          } else if (obj instanceof TipoFonteRecursoOrcamentaria) {
               ((TipoFonteRecursoOrcamentaria) obj).setIdTipoFonteRecursoOrc(null);
          } else if (obj instanceof TipoLancamento) {
               ((TipoLancamento) obj).setIdTipoLancamento(null);
               ((TipoLancamento) obj).setLancamentoContabilList(null);
          } else if (obj instanceof TipoMeta) {
               ((TipoMeta) obj).setIdTipoMeta(null);
               ((TipoMeta) obj).setEmpenhoList(null);
               ((TipoMeta) obj).setRestoInscritoList(null);
          } else if (obj instanceof TipoModalidadeLicitacao) {
               ((TipoModalidadeLicitacao) obj).setIdTipoModalidadeLicitacao(null);
               ((TipoModalidadeLicitacao) obj).setEmpenhoList(null);
               ((TipoModalidadeLicitacao) obj).setRestoInscritoList(null);
          } else if (obj instanceof TipoNatureza) {
               ((TipoNatureza) obj).setIdTipoNatureza(null);
               ((TipoNatureza) obj).setLancamentoContabilItemList(null);
          } else if (obj instanceof TipoReceitaLancada) {
               ((TipoReceitaLancada) obj).setIdTipoReceitaLancada(null);
               ((TipoReceitaLancada) obj).setReceitaExtraList(null);
               ((TipoReceitaLancada) obj).setReceitaOrcamentariaList(null);
          } else if (obj instanceof TipoRegistroDespExtra) {
               ((TipoRegistroDespExtra) obj).setIdAtualizacaoDespExtra(null);
               ((TipoRegistroDespExtra) obj).setDespesaExtraList(null);
          } else if (obj instanceof TipoRetencao) {
               ((TipoRetencao) obj).setIdTipoRetencao(null);
               ((TipoRetencao) obj).setRetencaoList(null);
               ((TipoRetencao) obj).setRetencaoRestoList(null);
          } else if (obj instanceof TipoSistemaContabil) {
               ((TipoSistemaContabil) obj).setIdTipoSistemaContabil(null);
               ((TipoSistemaContabil) obj).setElencoContaList(null);
          } else if (obj instanceof TipoTecnico) {
               ((TipoTecnico) obj).setIdTipoTecnico(null);
               ((TipoTecnico) obj).setTecnicoResponsavelList(null);
          }else if (obj instanceof TipoVeiculo) {
            ((TipoVeiculo) obj).setIdTipoVeiculo(null);
          }else if (obj instanceof TipoCombustivel){
            ((TipoCombustivel) obj).setIdTipoCombustivel(null);
          }

     }

     /**
      * Importa o arquivo informado e apaga-o ao final.
      * @param arquivo
      */
     private void importFile(String arquivo, EntityManager em) throws IOException, ClassNotFoundException {
          // Reads serialized objects from the file until EOF, clearing ids and persisting each
          // into em's current transaction; nothing is committed here.
          File arquivoSelecionado = new File(arquivo);
          try (FileInputStream fis = new FileInputStream(arquivoSelecionado);
               ObjectInputStream ois = new ObjectInputStream(fis)) {
               while (true) {
                    Object obj = null;
                    try {
                         obj = ois.readObject();
                         clearIds(obj, em);
                         System.out.println(obj);
                    } catch (EOFException e) {
                         break;
                    }
                    em.persist(obj);
               }
          } catch (FileNotFoundException f) {
               f.printStackTrace();
               throw f;
          } catch (IOException i) {
               i.printStackTrace();
               throw i;
          } catch (ClassNotFoundException c) {
               c.printStackTrace();
               throw c;
          } finally {
               // The file is deleted in finally, after success and after failure alike. The
               // exceptions above are printed and rethrown to importBaseFiles.
               if (arquivoSelecionado != null) {
                    arquivoSelecionado.delete();
               }
          }
     }

     /**
      * Busca a Unidade Gestora pelo código informado no banco da UG.
      */
     private UnidadeGestora findUnit(String codigoUG, EntityManager em) {
          try {
               // Exactly one row is expected. None shows a dialog and returns null, while other
               // query errors propagate to login.
               UnidadeGestora ug = (UnidadeGestora) em.createQuery("From UnidadeGestora where codigoUG = '" + codigoUG + "'").getSingleResult();
               return ug;
          } catch (NoResultException n) {
               n.printStackTrace();
               JOptionPane.showMessageDialog(this, "Não foi encontrada nenhuma Unidade Gestora com o código pesquisado.", "Código não encontrado...", JOptionPane.ERROR_MESSAGE);
          }
          return null;
     }

     /**
      * Garante a existencia do diretorio informado ao criar a unidade gestora.
      *
      * @param diretorio
      */
     private void ensureUnitDirectory(File diretorio) {
          // Makes the unit folder and its Banco subfolder before the unit factory is built; mkdir
          // results are ignored.
          if (!diretorio.exists()) {
               diretorio.mkdir();
          }
          File dirBanco = new File(diretorio, "Banco");
          if (!dirBanco.exists()) {
               dirBanco.mkdir();
          }

     }

     /**
      * Grava o Fornecedor padrão para a unidade gestora, que serve para vincular
      * as folhas de pagamento.
      *
      * @param em - EntityManager a ser utilizado.
      * @param ug - UnidadeGestora para qual o fornecedor padrão será atribuido.
      */
     private void saveDefaultSupplier(EntityManager em, UnidadeGestora ug) {
          // Creates the payroll supplier with fixed name, municipality and document number, dated
          // to the unit's reference month and year. The CodigoUF with sigla PI and the TipoCredor
          // numbered 3 must already exist, or getSingleResult throws and the whole seeding rolls
          // back.
          if (em == null || ug == null) {
               throw new IllegalStateException("O EntityManager e a UnidadeGestora informados no parametros devem ser instancias não nulas. Método: gravaFornecedorPadrao Classe: Login.java");
          }
          Fornecedor fornecedor = new Fornecedor();
          fornecedor.setAnoReferencia(ug.getAnoReferencia());
          fornecedor.setMesReferencia(ug.getMesReferencia());
          fornecedor.setUnidadeGestora(ug);
          fornecedor.setNome("Folha de Pagamento (Fornecedor Padrão)");
          fornecedor.setMunicipio("Teresina");
          CodigoUF codigoUF = (CodigoUF) em.createQuery("From CodigoUF where sigla = 'PI'").getSingleResult();
          TipoCredor tipoCredor = (TipoCredor) em.createQuery("From TipoCredor where numero = 3").getSingleResult();
          fornecedor.setCodigoUF(codigoUF);
          fornecedor.setTipoCredor(tipoCredor);
          fornecedor.setCpfCnpj("00000000000000");
          em.persist(fornecedor);
     }

     /**
      * Grava a conta bancária padrão para a unidade gestora, à qual serão
      * vinculados os líquidos de folha ao saldos, referentes ao único Fornecedor
      * exclusivo para a folha de pagamento.
      *
      * @param em - EntityManager a ser utilizado.
      * @param ug - UnidadeGestora para qual a conta bancária padrão será atribuída.
      */
     private void saveDefaultAccount(EntityManager em, UnidadeGestora ug) throws Exception {
          // Creates the default Caixa account with fixed agency and account numbers for the unit's
          // reference month and year, tied to CodigoBanco 000 and TipoContaBancaria 1.
          // getSingleResult throws when either row is missing, and initializeUnit then rolls
          // everything back.
          if (em == null || ug == null) {
               throw new IllegalStateException("O EntityManager e a UnidadeGestora informados no parametros devem ser instancias não nulas. Método: gravaContaBancariaPadrao Classe: Login.java");
          }
          CadastroConta cadastroConta = new CadastroConta();
          cadastroConta.setAnoReferencia(ug.getAnoReferencia());
          cadastroConta.setMesReferencia(ug.getMesReferencia());
          cadastroConta.setUnidadeGestora(ug);
          cadastroConta.setDescricao("Caixa");
          cadastroConta.setNumeroAgencia("000000");
          cadastroConta.setNumeroConta("000000000000");
          CodigoBanco codigoBanco = (CodigoBanco) em.createQuery("From CodigoBanco where numero = '000'").getSingleResult();
          if (codigoBanco == null) {
               throw new Exception("Não foi possível encontrar o banco da conta bancária padrão do sistema.\nContate o departamento de informática do Órgão Central.");
          }
          TipoContaBancaria tipoContaBancaria = (TipoContaBancaria) em.createQuery("From TipoContaBancaria where numero = 1").getSingleResult();
          if (tipoContaBancaria == null) {
               throw new Exception("Não foi possível encontrar o tipo da conta bancária padrão do sistema.\nContate o departamento de informática do Órgão Central.");
          }
          cadastroConta.setTipoContaBancaria(tipoContaBancaria);
          cadastroConta.setCodigoBanco(codigoBanco);
          em.persist(cadastroConta);
     }
     /**
      * Writes the 2.0 version row of a new unit database. UUID_MAIN copies the main database's
      * value, read through the main entityManager rather than em. UUID is a fresh timestamp that
      * also becomes installStamp.
      */
     private void saveVersion2(EntityManager em){
          java.util.Date date = new java.util.Date();
          installStamp = (new Timestamp(date.getTime())).toString();
          VersaoBanco versaoBanco = new VersaoBanco();
          String dataInstalacaoSagres = readMainUuid(entityManager);
          versaoBanco.setNumero("2.0");
          versaoBanco.setDescricao("Atualização da tabela interna TIPO_CONTA_CANTÁBIL.");
          versaoBanco.setUuidMain(dataInstalacaoSagres);
          versaoBanco.setUuid(installStamp);
          em.persist(versaoBanco);
     }

    /**
     * Sincroniza códigos de unidades do administrativo da UG a ser criada.
     * @param em
     */
    private void syncAdmUnits(UnidadeGestora unidadeGestora, EntityManager em, Boolean transacao) throws Exception {
      // Reads from the main database every administrative code registered for this unit's code and
      // copies the missing ones into the unit database, matching on numeroUGAdm. With 10 and 20 in
      // the main database and 10 already in the unit database, only 20 is created.
      List<CodigoUGestoraAdm> lista = entityManager.createQuery("From CodigoUGestoraAdm where codigoUnidadeGestora.codigoUG = '" + unidadeGestora.getCodigoUG() + "'").getResultList();
      List<UnidadeGestoraAdm> listaUg =null;
      
      
      for (CodigoUGestoraAdm c : lista) {
        boolean achou=false;
        // The unit database's list is queried again for each code, so in the committing mode
        // entries added earlier in the loop are part of the next result.
        listaUg=em.createQuery("from UnidadeGestoraAdm u").getResultList();
        for(UnidadeGestoraAdm uG : listaUg){
            if(uG.getNumeroUGAdm().equals(c.getNumeroUGAdm())) achou=true;
        }
        if(achou) continue;
         UnidadeGestoraAdm unidadeGestoraAdm= new UnidadeGestoraAdm();
         unidadeGestoraAdm.setDescricao(c.getDescricao());
         unidadeGestoraAdm.setNumeroUGAdm(c.getNumeroUGAdm());
         unidadeGestoraAdm.setStatus(c.getStatus());
         unidadeGestoraAdm.setUnidadeGestora(unidadeGestora);
         // With transacao true, as called from login, each copy commits alone, and a failed one is
         // rolled back and skipped. With false, as called from initializeUnit, it joins the
         // caller's open transaction.
         if(transacao){
            try{
             em.getTransaction().begin();
             em.persist(unidadeGestoraAdm);
             em.getTransaction().commit();
            }catch (Exception e){
              em.getTransaction().rollback();
              continue;
            }
         }else{
          em.persist(unidadeGestoraAdm);
          listaUg.clear();
         }
      }
    }

    private boolean hasAdministrator(CodigoUGestora ug) {
         List lista = null;
         try {
              // True when at least one Usuario at level Administrador belongs to a unit with this
              // code; a query error counts as no administrator.
              lista = entityManager.createQuery("From Usuario where nivel = 'Administrador' and unidadeGestora.codigoUG = '" + ug.getCodigoUG() + "'").getResultList();
         } catch (Exception e) {
              lista = null;
         }
         return !(lista == null || lista.size() == 0);
    }
    private void createDatabaseIfMissing(String nomeBase,String url,String driver){
            String urlTmp=url;
            // The first connection targets the master database. The URL is cut right after
            // databaseName=, whose 13 characters the offset skips, and master is appended, so
            // ...;databaseName=X becomes ...;databaseName=master.
            url = url.substring(0, url.indexOf("databaseName=")+13);
            url+="master";
            try {
             // Both the main and the unit databases are handled with the main database's user name
             // and password.
             String usuarioBD = configDB.getParametrosBancoPrincipal().get("hibernate.connection.username");
             String senhaBD = configDB.getParametrosBancoPrincipal().get("hibernate.connection.password");
             DatabaseHelper mBD = new DatabaseHelper(usuarioBD, senhaBD, url, driver);
             // The database is created only when sys.databases has no row with that name. The
             // helper then reconnects with the original URL and creates the TCE schema, which goes
             // into whatever database that URL names.
             mBD.executeQuery("select name from sys.databases where name = '" + nomeBase + "'");
             if (!mBD.getResultSet().next()) {
                  mBD.executeUpdate("create database [" + nomeBase + "]");
                  mBD.close();
                  url=urlTmp;
                  mBD = new DatabaseHelper(usuarioBD, senhaBD, url, driver);
                  mBD.executeUpdate("create schema TCE");
             }
             mBD.close();
            }catch (SQLServerException e){
              // Failures are only printed; the caller goes on to build its factory and meets any
              // resulting error there.
              e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private javax.swing.JPanel actionsPanel;
    private javax.swing.JButton btnAddUnit;
    private javax.swing.JButton btnExit;
    private javax.swing.JButton btnLogin;
    private javax.swing.JButton btnNewUser;
    private javax.swing.JButton btnRecoverPassword;
    /**
     * Raw combo whose model loadAuthorizedUnits replaces with CodigoUGestora entries. It starts
     * empty, so callers test the selected item with instanceof before using it.
     */
    private javax.swing.JComboBox unitCombo;
    private javax.swing.JLabel lblPassword;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JLabel lblUnit;
    private javax.swing.JLabel lblUser;
    private javax.swing.JPasswordField txtPassword;
    private javax.swing.JPanel loginPanel;
    private javax.swing.JPanel titlePanel;
    private javax.swing.JTextField txtStatus;
    private javax.swing.JTextField txtUser;
}
