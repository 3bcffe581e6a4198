// Stand-in for the tmtemplate framework: an amount of money, stored as a plain decimal text.
package tmtemplate.tmUtils;

import java.math.BigDecimal;

public class TmBetrag {

   private final BigDecimal wert;

   public TmBetrag(BigDecimal wert) {
      this.wert = wert;
   }

   /**
    * The stored text as an amount; empty or not a number gives 0.
    */
   public static TmBetrag parseDbToTmbetrag_OhneException(String db) {
      try {
         return new TmBetrag(new BigDecimal(db.trim()));
      } catch (NumberFormatException e) {
         return new TmBetrag(BigDecimal.ZERO);
      }
   }

   public TmBetrag addiere(TmBetrag betrag) {
      return new TmBetrag(wert.add(betrag.wert));
   }

   public String getDbWert() {
      return wert.toPlainString();
   }
}
