package br.gov.pi.tce.sagres.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * Envia e-mails do sistema pelo servidor SMTP configurado no arquivo
 * "email.properties" da pasta de trabalho: as propriedades mail.smtp.host,
 * mail.smtp.port e mail.from do JavaMail, e orgaoCentral, o e-mail do Órgão
 * Central.
 */
public class EmailSender {
     private Logger logger = Logger.getLogger(EmailSender.class);
     private String email;
     private String assunto;

     /**
      * @param email - destinatário; vazio para enviar ao Órgão Central.
      * @param assunto
      */
     public EmailSender(String email, String assunto) {
          this.email = email;
          this.assunto = assunto;
     }

     /**
      * Envia o pedido de recuperação de senha do usuário da Unidade Gestora.
      * @param unidadeGestora
      * @param usuario
      * @param senha
      */
     public void sendPasswordRecovery(String unidadeGestora, String usuario, String senha) {
          try {
               Properties propriedades = new Properties();
               FileInputStream fis = new FileInputStream("email.properties");
               propriedades.load(fis);
               fis.close();
               MimeMessage mensagem = new MimeMessage(Session.getInstance(propriedades));
               mensagem.setFrom();
               mensagem.setRecipients(Message.RecipientType.TO, email.equals("") ? propriedades.getProperty("orgaoCentral") : email);
               mensagem.setSubject(assunto, "UTF-8");
               mensagem.setText("Pedido de recuperação de senha.\n\nUnidade Gestora: " + unidadeGestora
                       + "\nUsuário: " + usuario + "\nSenha: " + senha, "UTF-8");
               Transport.send(mensagem);
          } catch (IOException ex) {
               logger.error("Não foi possível ler o arquivo email.properties.", ex);
          } catch (MessagingException ex) {
               logger.error("Não foi possível enviar o e-mail de recuperação de senha.", ex);
          }
     }
}
