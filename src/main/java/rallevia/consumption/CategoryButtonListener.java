/*
 * Forwards the folder button's click, event included, to the dialog's onCategoryButton, keeping
 * only the dialog reference.
 */
package rallevia.consumption;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The folder button opens the category list.
 */
class CategoryButtonListener implements ActionListener {

   final ConsumeDialog dialog;

   CategoryButtonListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.onCategoryButton(e);
   }
}
