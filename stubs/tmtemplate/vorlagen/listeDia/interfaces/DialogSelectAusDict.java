// Stand-in for the tmtemplate framework: a modal dialog that lists a dictionary's rows; a pick
// (the button, a double click or Enter) goes to the listener and closes it.
package tmtemplate.vorlagen.listeDia.interfaces;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;

public class DialogSelectAusDict extends JDialog {

   private final InterfaceFuerDict dict;
   private final IListener listener;

   public DialogSelectAusDict(Controller controller, InterfaceFuerDict dict, IListener listener) {
      super(controller.getGui(), true);
      this.dict = dict;
      this.listener = listener;
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      JTable table = dict.getTabelle();
      JButton uebernehmen = new JButton(controller.s("uebernehmen"));
      uebernehmen.addActionListener(e -> uebernehmen());
      TmTabelle.setDoppelClick_Event(table, uebernehmen);
      TmListeners.initEnterListener(auswahl -> uebernehmen(), table);
      add(new JScrollPane(table), BorderLayout.CENTER);
      add(uebernehmen, BorderLayout.SOUTH);
      TmDialog.setEscListener(this);
   }

   public void setDialogDimension(Dimension size) {
      setSize(size);
   }

   public void showDia() {
      TmDialog.setDialogPosition(this);
      setVisible(true);
   }

   /**
    * Hands the selected row to the listener and closes; with no row selected it stays open.
    */
   public void uebernehmen() {
      DataboxZeile zeile = dict.getAuswahl();
      if (zeile == null) {
         return;
      }
      dispose();
      listener.updateListener(zeile);
   }
}
