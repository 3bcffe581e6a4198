/*
 * Each instance is bound to one star number when it is created, and every click passes that fixed
 * number to setRating.
 */
package rallevia.consumption;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on a star sets the rating to that star's number.
 */
class StarClickListener implements ActionListener {

   final StarRating starRating;
   final int star;

   StarClickListener(StarRating starRating, int star) {
      this.starRating = starRating;
      this.star = star;
   }

   public void actionPerformed(ActionEvent e) {
      starRating.setRating(star);
   }
}
