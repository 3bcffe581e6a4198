// Stand-in for the tmtemplate framework: the in-memory data box, a set of numbered tables.
package tmtemplate.databox;

import java.util.HashMap;
import java.util.Map;

public class Databox {

   private final Map<Integer, DataboxTabelle> tabellen = new HashMap<>();

   /**
    * The table with this number, made empty on first use. The framework keeps several views (typ)
    * of a table; the stand-in holds one, so typ does not change the result.
    */
   public DataboxTabelle getTabelle(int nr, int typ) {
      return tabellen.computeIfAbsent(nr, k -> new DataboxTabelle());
   }
}
