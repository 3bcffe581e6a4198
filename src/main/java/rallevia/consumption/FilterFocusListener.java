/*
 * Hands the focus-gained event of the filter field to the dialog's onFilterFocus; focus loss is
 * ignored.
 */
package rallevia.consumption;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus on the filter field switches the dialog to selection mode.
 */
class FilterFocusListener extends FocusAdapter {

   final ConsumeDialog dialog;

   FilterFocusListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void focusGained(FocusEvent e) {
      dialog.onFilterFocus(e);
   }
}
