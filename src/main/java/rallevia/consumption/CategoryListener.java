/*
 * Receives the row picked in the category dictionary dialog and selects its column-2 value in the
 * category combo, with formInitialized false during that programmatic change.
 */
package rallevia.consumption;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class CategoryListener implements IListener {

   final ConsumeDialog dialog;

   CategoryListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   public void updateListener(Object auswahl) {
      DataboxZeile z = (DataboxZeile) auswahl;
      dialog.formInitialized = false;
      TmUtils.setComboItem(z.get(2), dialog.categoryCombo);
      dialog.formInitialized = true;
   }
}
