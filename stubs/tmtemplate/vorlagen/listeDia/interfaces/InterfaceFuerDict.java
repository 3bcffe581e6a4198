// Stand-in for the tmtemplate framework: a list of rows to pick from in a DialogSelectAusDict.
package tmtemplate.vorlagen.listeDia.interfaces;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

public interface InterfaceFuerDict {

   /**
    * The table that the dialog shows.
    */
   JTable getTabelle();

   /**
    * The selected row, or null if none is selected.
    */
   DataboxZeile getAuswahl();

   void setSelectionMode(int mode);

   void setParentDialog(DialogSelectAusDict dialog);
}
