/*
 * Hands the focus-gained event of the consumption table to the dialog's onTableFocus; focus loss
 * is ignored.
 */
package rallevia.consumption;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus on the consumption table switches the dialog to selection mode.
 */
class TableFocusListener extends FocusAdapter {

   final ConsumeDialog dialog;

   TableFocusListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void focusGained(FocusEvent e) {
      dialog.onTableFocus(e);
   }
}
