// Stand-in for the tmtemplate framework: a table model over the rows of a data box table that
// pass a filter.
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

public class TabellenModell extends AbstractTableModel {

   private final DataboxTabelle tabelle;
   private final PanelEinstellungListe_Filter_BenDef filter;
   private List<DataboxZeile> zeilen = new ArrayList<>();
   private List<Integer> spalten = new ArrayList<>();

   public TabellenModell(DataboxTabelle tabelle, PanelEinstellungListe_Filter_BenDef filter) {
      this.tabelle = tabelle;
      this.filter = filter;
      aktualisieren();
   }

   /**
    * Reads the rows that pass the filter again. The columns shown are those that any row of the
    * table fills, headed by their number.
    */
   public void aktualisieren() {
      List<DataboxZeile> neu = new ArrayList<>();
      TreeSet<Integer> benutzt = new TreeSet<>();
      for (DataboxZeile z : tabelle.getZeilen()) {
         benutzt.addAll(z.getSpalten());
         if (filter.passt(z)) {
            neu.add(z);
         }
      }
      zeilen = neu;
      spalten = new ArrayList<>(benutzt);
      fireTableStructureChanged();
   }

   public DataboxZeile getObjNachIndex(int index) {
      return zeilen.get(index);
   }

   @Override
   public int getRowCount() {
      return zeilen.size();
   }

   @Override
   public int getColumnCount() {
      return spalten.size();
   }

   @Override
   public String getColumnName(int spalte) {
      return String.valueOf(spalten.get(spalte));
   }

   @Override
   public Object getValueAt(int zeile, int spalte) {
      return zeilen.get(zeile).get(spalten.get(spalte));
   }
}
