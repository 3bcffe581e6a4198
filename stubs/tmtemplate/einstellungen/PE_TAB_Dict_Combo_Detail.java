// Stand-in for the tmtemplate framework: the settings detail of a dictionary table that fills a
// combo box.
package tmtemplate.einstellungen;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public class PE_TAB_Dict_Combo_Detail implements InterfacePanelEinstellungen_Detail {

   private final String titel;
   private final int tab;
   private final int typ;
   private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

   /**
    * The row would open in the detail panel, which the stand-in does not have.
    */
   public PE_TAB_Dict_Combo_Detail(Controller controller, String titel, int tab, int typ, DataboxZeile zeile) {
      this.titel = titel;
      this.tab = tab;
      this.typ = typ;
   }

   public PanelEinstellungListeConfig getConfig() {
      return config;
   }

   public String getTitel() {
      return titel;
   }

   public int getTab() {
      return tab;
   }

   public int getTyp() {
      return typ;
   }
}
