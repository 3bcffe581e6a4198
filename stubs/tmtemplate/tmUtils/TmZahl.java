// Stand-in for the tmtemplate framework: numbers as shown to the user.
package tmtemplate.tmUtils;

import java.util.Locale;

import tmtemplate.Controller;

public class TmZahl {

   public static String getZahlToString(Controller controller, int zahl) {
      return String.format(Locale.GERMANY, "%,d", zahl);
   }
}
