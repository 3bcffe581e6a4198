/*
 * Forwards both hover events of the first star button to the dialog, keeping only the dialog
 * reference; clicks and other mouse events are ignored.
 */
package rallevia.consumption;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse enter and exit on the first star to the dialog's handlers.
 */
class Star1HoverListener extends MouseAdapter {

   final ConsumeDialog dialog;

   Star1HoverListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      dialog.onStar1Enter(e);
   }

   @Override
   public void mouseExited(MouseEvent e) {
      dialog.onStar1Exit(e);
   }
}
