/*
 * Each button gets its own click listener carrying its star number, and setRating swaps the icons
 * of all five buttons, so the display follows the last click.
 */
package rallevia.consumption;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * The 1 to 5 star rating of the five star buttons. Clicking star n sets the rating to n and shows
 * stars 1..n filled and the others empty. The rating is 0 until a star is clicked.
 */
class StarRating {

   private final JButton[] stars;
   private final ImageIcon filledIcon = new ImageIcon(StarRating.class.getResource("/star_24.png"));
   private final ImageIcon emptyIcon = new ImageIcon(StarRating.class.getResource("/star_bw24.png"));
   private int rating = 0;

   StarRating(JButton star1, JButton star2, JButton star3, JButton star4, JButton star5) {
      stars = new JButton[]{star1, star2, star3, star4, star5};
      for (int i = 0; i < stars.length; i++) {
         // Adding 1 to i makes the first button rating 1 and the fifth rating 5.
         stars[i].addActionListener(new StarClickListener(this, i + 1));
      }
   }

   int getRating() {
      return rating;
   }

   void setRating(int rating) {
      this.rating = rating;
      for (int i = 0; i < stars.length; i++) {
         // A rating of 2 fills indices 0 and 1 and empties 2 to 4.
         stars[i].setIcon(i < rating ? filledIcon : emptyIcon);
      }
   }
}
