/*
 * Forwards both hover events of the second star button to the dialog, keeping only the dialog
 * reference; clicks and other mouse events are ignored.
 */
package rallevia.consumption;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse enter and exit on the second star to the dialog's handlers.
 */
class Star2HoverListener extends MouseAdapter {

   final ConsumeDialog dialog;

   Star2HoverListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      dialog.onStar2Enter(e);
   }

   @Override
   public void mouseExited(MouseEvent e) {
      dialog.onStar2Exit(e);
   }
}
