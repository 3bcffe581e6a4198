// Stand-in for the tmtemplate framework: helpers for text fields.
package tmtemplate.tmUtils;

import javax.swing.JTextField;

public class TmTextEdit {

   /**
    * A field that is not enabled stays readable but takes no typing.
    */
   public static void setEnabled(JTextField feld, boolean enabled) {
      feld.setEditable(enabled);
   }
}
