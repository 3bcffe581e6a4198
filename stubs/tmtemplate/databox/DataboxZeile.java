// Stand-in for the tmtemplate framework: one row of a data box table, its values by column number.
package tmtemplate.databox;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DataboxZeile {

   private final int id;
   private final Map<Integer, String> werte = new TreeMap<>();

   public DataboxZeile(int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }

   /**
    * The column's value as text, "" where it is unset.
    */
   public String get(int spalte) {
      return werte.getOrDefault(spalte, "");
   }

   public void set(int spalte, Object wert) {
      werte.put(spalte, String.valueOf(wert));
   }

   /**
    * The numbers of the columns that hold a value, in order.
    */
   public Set<Integer> getSpalten() {
      return werte.keySet();
   }
}
