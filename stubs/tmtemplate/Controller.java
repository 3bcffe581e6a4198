// Stand-in for the tmtemplate framework: the program's controller, with its main window, its data
// box and the translated texts.
package tmtemplate;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.JFrame;

import tmtemplate.databox.Databox;

public class Controller {

   private final JFrame gui;
   private final Databox data = new Databox();
   private final Properties texte = new Properties();

   /**
    * Reads the texts from /texte.properties (UTF-8) on the class path.
    */
   public Controller(JFrame gui) {
      this.gui = gui;
      try (Reader r = new InputStreamReader(Controller.class.getResourceAsStream("/texte.properties"), StandardCharsets.UTF_8)) {
         texte.load(r);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public JFrame getGui() {
      return gui;
   }

   public Databox getData() {
      return data;
   }

   /**
    * The translated text for the key; a key with no text comes back as itself.
    */
   public String s(String key) {
      return texte.getProperty(key, key);
   }
}
