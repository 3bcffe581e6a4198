/*
 * Forwards mouse enter and exit on the third star button to ConsumeDialog's onStar3Enter and
 * onStar3Exit, which have empty bodies.
 */
package rallevia.consumption;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Star3HoverListener extends MouseAdapter {

   final ConsumeDialog dialog;

   Star3HoverListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      dialog.onStar3Enter(e);
   }

   @Override
   public void mouseExited(MouseEvent e) {
      dialog.onStar3Exit(e);
   }
}
