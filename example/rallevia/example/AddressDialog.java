/*
 * Shows the address edit panel in a modal dialog and acts as the panel's edit form: field changes
 * arrive at feldeGeaendert and are printed. The OK button copies the panel's fields into a row,
 * passes it to the app and closes.
 */
package rallevia.example;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;

import rallevia.address.AddressEditPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * The example's edit form for one record: holds the address panel, prints each change it is told
 * of, and on OK saves the panel into the record (a new one the first time).
 */
class AddressDialog extends JDialog implements InterfacePanel_Edit {

   /**
    * False while the constructor builds the panel, so any isFormInitialisiert call made during
    * that time answers false.
    */
   private boolean initialised = false;
   final AddressEditPanel panel;

   AddressDialog(Controller controller, ExampleApp app, DataboxZeile record) {
      super(controller.getGui(), controller.s("adresse"), true);
      panel = new AddressEditPanel(controller, this, record, 0);
      JButton ok = new JButton("OK");
      ok.addActionListener(e -> {
         // Opened with no record, OK saves into a new row with id 1. The app keeps that row and
         // hands it back on the next opening, so later saves overwrite the same row.
         DataboxZeile saved = record == null ? new DataboxZeile(1) : record;
         panel.saveToRow(saved);
         app.addressSaved(saved);
         dispose();
      });
      add(panel, BorderLayout.CENTER);
      add(ok, BorderLayout.SOUTH);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      pack();
      setLocationRelativeTo(getOwner());
      initialised = true;
   }

   public boolean isFormInitialisiert() {
      return initialised;
   }

   public void feldeGeaendert(int nr) {
      System.out.println("Feld geändert (" + nr + ")");
   }
}
