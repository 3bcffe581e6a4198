/*
 * Forwards mouse enter and exit on the fifth star button to ConsumeDialog's onStar5Enter and
 * onStar5Exit, which have empty bodies.
 */
package rallevia.consumption;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Star5HoverListener extends MouseAdapter {

   final ConsumeDialog dialog;

   Star5HoverListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      dialog.onStar5Enter(e);
   }

   @Override
   public void mouseExited(MouseEvent e) {
      dialog.onStar5Exit(e);
   }
}
