// Stand-in for the tmtemplate framework: the settings list of one table, all its rows.
package tmtemplate.einstellungen.miListe;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class PE_TAB implements InterfaceFuerDict {

   private final InterfacePanelEinstellungen_Detail detail;
   private final JTable table = new JTable();
   private final TabellenModell model;

   /**
    * The row would open in the detail panel, which the stand-in does not have.
    */
   public PE_TAB(Controller controller, InterfacePanelEinstellungen_Detail detail, DataboxZeile zeile) {
      this.detail = detail;
      model = TmTabelle.setTabMod(controller, detail.getTab(), detail.getTyp(), table, new PanelEinstellungListe_Filter_BenDef(controller));
      TmTabelle.setStyle(table);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   }

   public JTable getTabelle() {
      return table;
   }

   public DataboxZeile getAuswahl() {
      int zeile = table.getSelectedRow();
      return zeile < 0 ? null : model.getObjNachIndex(zeile);
   }

   public void setSelectionMode(int mode) {
      table.setSelectionMode(mode);
   }

   /**
    * The dialog takes the detail's title and size.
    */
   public void setParentDialog(DialogSelectAusDict dialog) {
      dialog.setTitle(detail.getTitel());
      dialog.setDialogDimension(detail.getConfig().getDialogSize());
   }
}
