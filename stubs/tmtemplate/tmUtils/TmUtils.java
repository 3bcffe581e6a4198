// Stand-in for the tmtemplate framework: small helpers for combos, checkboxes and numbers.
package tmtemplate.tmUtils;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class TmUtils {

   /**
    * Selects the item equal to the value; a value not in the list changes nothing.
    */
   public static void setComboItem(String wert, JComboBox combo) {
      combo.setSelectedItem(wert);
   }

   /**
    * The selected item as text, "" if none is selected.
    */
   public static String getComboValue(JComboBox combo) {
      Object item = combo.getSelectedItem();
      return item == null ? "" : item.toString();
   }

   /**
    * The text as a whole number, or the default if it is none.
    */
   public static int pars(String text, int standard) {
      try {
         return Integer.parseInt(text.trim());
      } catch (NumberFormatException e) {
         return standard;
      }
   }

   /**
    * Checks the box for "J", unchecks it for anything else.
    */
   public static void setCheckboxItem(String wert, JCheckBox box) {
      box.setSelected("J".equals(wert));
   }

   public static String getCheckboxValue(JCheckBox box) {
      return box.isSelected() ? "J" : "N";
   }
}
