// Stand-in for the tmtemplate framework: wires field changes and Enter to a form or listener.
package tmtemplate.tmUtils;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tmtemplate.einstellungen.IListener;

public class TmListeners {

   /**
    * Every change of the text is reported as feldeGeaendert(nr).
    */
   public static void initListener(TmListenersInterface form, JTextComponent feld, int nr) {
      feld.getDocument().addDocumentListener(new DocumentListener() {
         public void insertUpdate(DocumentEvent e) {
            melde(form, nr);
         }

         public void removeUpdate(DocumentEvent e) {
            melde(form, nr);
         }

         public void changedUpdate(DocumentEvent e) {
         }
      });
   }

   /**
    * Checking or unchecking is reported as feldeGeaendert(nr).
    */
   public static void initListener(TmListenersInterface form, JCheckBox box, int nr) {
      box.addItemListener(e -> melde(form, nr));
   }

   /**
    * Enter in the field is reported as feldeGeaendert(nr).
    */
   public static void initEnterListener(TmListenersInterface form, JTextField feld, int nr) {
      feld.addActionListener(e -> melde(form, nr));
   }

   /**
    * Enter on the table calls the listener with the table.
    */
   public static void initEnterListener(IListener listener, JTable table) {
      table.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
               listener.updateListener(table);
            }
         }
      });
   }

   private static void melde(TmListenersInterface form, int nr) {
      if (form.isFormInitialisiert()) {
         form.feldeGeaendert(nr);
      }
   }
}
