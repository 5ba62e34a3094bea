package br.gov.pi.tce.sagres.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Utilitário de arquivos compactados (.zip).
 */
public class ZipUtils {

     /**
      * Extrai todas as entradas do arquivo .zip para o diretório informado.
      * @param arquivo - arquivo .zip
      * @param diretorio - diretório de destino
      * @throws IOException
      */
     public void unzip(File arquivo, String diretorio) throws IOException {
          ZipInputStream zis = new ZipInputStream(new FileInputStream(arquivo));
          try {
               ZipEntry entrada = zis.getNextEntry();
               while (entrada != null) {
                    File destino = new File(diretorio, entrada.getName());
                    if (entrada.isDirectory()) {
                         destino.mkdirs();
                    } else {
                         Files.copy(zis, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    entrada = zis.getNextEntry();
               }
          } finally {
               zis.close();
          }
     }
}
