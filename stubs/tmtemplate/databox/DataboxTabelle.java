// Stand-in for the tmtemplate framework: one table of the data box, its rows in order.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

public class DataboxTabelle {

   private final List<DataboxZeile> zeilen = new ArrayList<>();
   private int naechsteId = 1;

   public List<DataboxZeile> getZeilen() {
      return zeilen;
   }

   /**
    * The row with this id, or null if there is none.
    */
   public DataboxZeile getObjById(String id) {
      for (DataboxZeile z : zeilen) {
         if (String.valueOf(z.getId()).equals(id.trim())) {
            return z;
         }
      }
      return null;
   }

   /**
    * Adds an empty row with the next free id and returns it.
    */
   public DataboxZeile neueZeile() {
      DataboxZeile z = new DataboxZeile(naechsteId++);
      zeilen.add(z);
      return z;
   }
}
