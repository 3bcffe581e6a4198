/*
 * Hands the focus-gained event of the new-entry field to the dialog's onNewFieldFocus; focus loss
 * is ignored.
 */
package rallevia.consumption;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus on the new-entry field switches the dialog to new-entry mode.
 */
class NewFieldFocusListener extends FocusAdapter {

   final ConsumeDialog dialog;

   NewFieldFocusListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void focusGained(FocusEvent e) {
      dialog.onNewFieldFocus(e);
   }
}
