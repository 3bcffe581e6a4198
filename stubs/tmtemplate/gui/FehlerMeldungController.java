// Stand-in for the tmtemplate framework: collects input errors and shows them in one message.
package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import tmtemplate.Controller;

public class FehlerMeldungController {

   private final Controller controller;
   private final List<String> fehler = new ArrayList<>();

   public FehlerMeldungController(Controller controller) {
      this.controller = controller;
   }

   /**
    * An error, named by the field's caption, if the field holds nothing but blanks.
    */
   public void checkUnleeresFeld(JTextField feld, String name) {
      if (feld.getText().trim().isEmpty()) {
         addFehler(name + ": " + controller.s("darf_nicht_leer_sein"));
      }
   }

   public void addFehler(String text) {
      fehler.add(text);
   }

   public boolean istFehlerhaft() {
      return !fehler.isEmpty();
   }

   /**
    * One modal message with every error, a line each.
    */
   public void showFehlermeldung() {
      JOptionPane.showMessageDialog(controller.getGui(), String.join("\n", fehler), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
   }
}
