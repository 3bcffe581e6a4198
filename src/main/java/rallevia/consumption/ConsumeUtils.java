/*
 * createConsumption makes the entries. updateConsumption books one position at a time, so calling
 * it for each position sums their prices into the entry's total.
 */
package rallevia.consumption;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Creates consumption entries and books positions to them.
 * <p>
 * Table 3420, consumption entries: 4 text, 5 category (both searched by the dialog's filter,
 * columns 4–7), 8 total of the booked prices.
 * <p>
 * Table 3410, positions: 4 purchase id, 7 article name, 24 price; booking writes 25 entry id,
 * 26 comment, 27 rating (0–5), 28 booking time.
 */
class ConsumeUtils {

   /**
    * Adds a new entry with the text and category to table 3420 and returns it.
    */
   static DataboxZeile createConsumption(Controller controller, String text, String category) {
      DataboxZeile entry = controller.getData().getTabelle(3420, 0).neueZeile();
      entry.set(4, text);
      entry.set(5, category);
      return entry;
   }

   /**
    * Books the position to the entry, and adds its price to the entry's total.
    */
   static void updateConsumption(Controller controller, DataboxZeile position, TmBetrag price, DataboxZeile entry, String comment, int rating) {
      position.set(25, entry.getId());
      position.set(26, comment);
      position.set(27, rating);
      position.set(28, TmTimestamp.getCurTimeStamp());
      // A fresh entry's empty total counts as zero. Booking 1.19, 2.49 and 6.99 to a new entry
      // gives 10.67, and booking them to an entry holding 5.00 gives 15.67.
      TmBetrag total = TmBetrag.parseDbToTmbetrag_OhneException(entry.get(8));
      entry.set(8, total.addiere(price).getDbWert());
   }
}
