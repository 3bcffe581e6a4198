// Stand-in for the tmtemplate framework: sets up JTables over data box tables.
package tmtemplate.databox.tabelle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

public class TmTabelle {

   /**
    * Shows the rows of table tab that pass the filter in the JTable and returns the model.
    */
   public static TabellenModell setTabMod(Controller controller, int tab, int typ, JTable table, PanelEinstellungListe_Filter_BenDef filter) {
      TabellenModell model = new TabellenModell(controller.getData().getTabelle(tab, typ), filter);
      table.setModel(model);
      return model;
   }

   /**
    * Applies the model's filter again; a count label, where given, shows the rows left.
    */
   public static void refreshTabelle(TabellenModell model, JLabel anzahlLabel, JTable table) {
      model.aktualisieren();
      if (anzahlLabel != null) {
         anzahlLabel.setText("[" + table.getRowCount() + "]");
      }
   }

   public static void setStyle(JTable table) {
      table.setFillsViewportHeight(true);
      table.getTableHeader().setReorderingAllowed(false);
   }

   /**
    * Selects the first row, with the given column as the lead cell, if there is a row.
    */
   public static void selectFirstRow(JTable table, int spalte) {
      if (table.getRowCount() > 0) {
         table.changeSelection(0, spalte, false, false);
      }
   }

   /**
    * A double click on a row clicks the button.
    */
   public static void setDoppelClick_Event(JTable table, JButton button) {
      table.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
               button.doClick();
            }
         }
      });
   }

   /**
    * The table's settings popup; the stand-in's only entry reads the rows again. A settings
    * button, where given, opens it.
    */
   public static JPopupMenu initEinstPopup(Controller controller, JButton settingsButton, int tab, int typ, TabellenModell model, JTable table) {
      JPopupMenu popup = new JPopupMenu();
      JMenuItem refresh = new JMenuItem(controller.s("aktualisieren"));
      refresh.addActionListener(e -> refreshTabelle(model, null, table));
      popup.add(refresh);
      if (settingsButton != null) {
         settingsButton.addActionListener(e -> popup.show(settingsButton, 0, settingsButton.getHeight()));
      }
      return popup;
   }

   /**
    * The popup opens on a right click on the table. Each button that is given gets its label;
    * null buttons are skipped.
    */
   public static void setButtons_Event(JTable table, JPopupMenu popup, JButton add, String addLabel, JButton delete, String deleteLabel, JButton change, String changeLabel, JButton settings, String settingsLabel) {
      table.setComponentPopupMenu(popup);
      JButton[] buttons = {add, delete, change, settings};
      String[] labels = {addLabel, deleteLabel, changeLabel, settingsLabel};
      for (int i = 0; i < buttons.length; i++) {
         if (buttons[i] != null) {
            buttons[i].setText(labels[i]);
         }
      }
   }
}
