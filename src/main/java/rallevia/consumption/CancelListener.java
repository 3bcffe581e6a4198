/*
 * Forwards the cancel button's action to ConsumeDialog.onCancel, which hides the dialog without
 * saving anything.
 */
package rallevia.consumption;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

   final ConsumeDialog dialog;

   CancelListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.onCancel(e);
   }
}
