// Stand-in for the tmtemplate framework: fills combo boxes from data box tables.
package tmtemplate.databox;

import javax.swing.JComboBox;

import tmtemplate.Controller;

public class Databox_Combobox {

   /**
    * Replaces the combo's items with the column's value of every row of the table, in row order.
    */
   public static void fillComboAusDatabox(Controller controller, JComboBox<String> combo, int tab, int typ, int spalte) {
      combo.removeAllItems();
      for (DataboxZeile z : controller.getData().getTabelle(tab, typ).getZeilen()) {
         combo.addItem(z.get(spalte));
      }
   }
}
