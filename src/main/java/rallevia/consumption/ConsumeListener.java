/*
 * Turns Enter in the consume table into saveConsumption, ignoring the object it receives.
 */
package rallevia.consumption;

import tmtemplate.einstellungen.IListener;

class ConsumeListener implements IListener {

   final ConsumeDialog dialog;

   ConsumeListener(ConsumeDialog dialog) {
      this.dialog = dialog;
   }

   public void updateListener(Object auswahl) {
      dialog.saveConsumption();
   }
}
