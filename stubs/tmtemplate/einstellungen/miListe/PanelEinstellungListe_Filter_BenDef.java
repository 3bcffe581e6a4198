// Stand-in for the tmtemplate framework: the user-defined filter of a list, a set of conditions
// that a row must all meet.
package tmtemplate.einstellungen.miListe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

public class PanelEinstellungListe_Filter_BenDef {

   /**
    * The one condition type the stand-in knows: one of the columns contains the value, ignoring
    * case.
    */
   public static final int ENTHAELT = 6;
   private final List<Predicate<DataboxZeile>> bedingungen = new ArrayList<>();

   public PanelEinstellungListe_Filter_BenDef(Controller controller) {
   }

   public void removeAllBedingungen() {
      bedingungen.clear();
   }

   /**
    * The row's value in the column, or its id for column -1, must be one of the values.
    */
   public void addBedingung(int spalte, List<String> werte) {
      bedingungen.add(z -> werte.contains(spalte == -1 ? String.valueOf(z.getId()) : z.get(spalte)));
   }

   /**
    * A condition of the given type on the value in any of the columns (Integer).
    */
   public void addBedingung(List spalten, String wert, int typ) {
      if (typ != ENTHAELT) {
         throw new UnsupportedOperationException("Filtertyp " + typ);
      }
      String gesucht = wert.toLowerCase();
      bedingungen.add(z -> {
         for (Object spalte : spalten) {
            if (z.get((Integer) spalte).toLowerCase().contains(gesucht)) {
               return true;
            }
         }
         return false;
      });
   }

   public boolean passt(DataboxZeile z) {
      for (Predicate<DataboxZeile> b : bedingungen) {
         if (!b.test(z)) {
            return false;
         }
      }
      return true;
   }
}
