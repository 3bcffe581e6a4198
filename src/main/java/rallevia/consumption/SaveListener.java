/*
 * Sends save-button clicks to ConsumeDialog.onSave, which validates and books the consumption onto
 * each position.
 */
package rallevia.consumption;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {

   final ConsumeDialog dialog;

   SaveListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.onSave(e);
   }
}
