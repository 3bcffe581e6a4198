// Stand-in for the tmtemplate framework: how a settings list is shown.
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

public class PanelEinstellungListeConfig {

   private Dimension dialogSize;

   /**
    * The stand-in has no detail panel: the list is always shown alone.
    */
   public void setPanelDetailHide(boolean hide) {
   }

   public void setDialogSize(Dimension dialogSize) {
      this.dialogSize = dialogSize;
   }

   public Dimension getDialogSize() {
      return dialogSize;
   }
}
