// Stand-in for the tmtemplate framework: size, place and Esc key of dialogs.
package tmtemplate.tmUtils;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class TmDialog {

   /**
    * The dialog never grows taller than max, also when it is packed later.
    */
   public static void setDialogMaxHeight(JDialog dialog, int max) {
      dialog.addComponentListener(new ComponentAdapter() {
         @Override
         public void componentResized(ComponentEvent e) {
            if (dialog.getHeight() > max) {
               dialog.setSize(dialog.getWidth(), max);
            }
         }
      });
   }

   /**
    * Centres the dialog over its owner.
    */
   public static void setDialogPosition(JDialog dialog) {
      dialog.setLocationRelativeTo(dialog.getOwner());
   }

   /**
    * Esc closes the dialog as its close button does.
    */
   public static void setEscListener(JDialog dialog) {
      dialog.getRootPane().registerKeyboardAction(e -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
   }
}
