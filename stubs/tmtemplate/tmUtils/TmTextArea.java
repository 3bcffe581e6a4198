// Stand-in for the tmtemplate framework: helpers for text areas.
package tmtemplate.tmUtils;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;

public class TmTextArea {

   /**
    * Tab and Shift+Tab move the focus on, as in a text field, instead of typing a tab.
    */
   public static void turnOffTabs(JTextArea area) {
      area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
      area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
   }
}
