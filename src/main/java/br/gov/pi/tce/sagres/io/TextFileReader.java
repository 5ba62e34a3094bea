package br.gov.pi.tce.sagres.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Leitor de arquivos texto, linha a linha.
 */
public class TextFileReader {
     private File arquivo;
     private BufferedReader leitor;

     public TextFileReader(File arquivo) {
          this.arquivo = arquivo;
     }

     /**
      * Abre o arquivo para leitura.
      * @throws FileNotFoundException se o arquivo não existir.
      */
     public void open() throws FileNotFoundException {
          leitor = new BufferedReader(new FileReader(arquivo));
     }

     /**
      * Lê a próxima linha do arquivo.
      * @return a linha lida, ou null no fim do arquivo.
      * @throws IOException
      */
     public String readLine() throws IOException {
          return leitor.readLine();
     }

     /**
      * Fecha o arquivo.
      * @throws IOException
      */
     public void close() throws IOException {
          leitor.close();
     }
}
