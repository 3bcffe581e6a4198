/*
 * Forwards mouse enter and exit on the fourth star button to ConsumeDialog's onStar4Enter and
 * onStar4Exit, which have empty bodies.
 */
package rallevia.consumption;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Star4HoverListener extends MouseAdapter {

   final ConsumeDialog dialog;

   Star4HoverListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      dialog.onStar4Enter(e);
   }

   @Override
   public void mouseExited(MouseEvent e) {
      dialog.onStar4Exit(e);
   }
}
