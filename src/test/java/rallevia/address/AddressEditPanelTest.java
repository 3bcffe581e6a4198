/*
 * Drives AddressEditPanel over fresh example data for each test, with the test class itself as the
 * edit form, so every reported change number lands in changes. Panels are built and read on the
 * event thread and saved into a new row, which lets each test check columns 73 to 94. The modal
 * address picker is worked from the test thread through awaitWindow.
 */
package rallevia.address;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rallevia.SwingTestSupport.awaitWindow;
import static rallevia.SwingTestSupport.field;
import static rallevia.SwingTestSupport.find;
import static rallevia.SwingTestSupport.later;
import static rallevia.SwingTestSupport.onEdt;
import static rallevia.SwingTestSupport.run;
import static rallevia.SwingTestSupport.waitFor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rallevia.example.ExampleApp;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

class AddressEditPanelTest implements InterfacePanel_Edit {

   Controller controller;
   List<DataboxZeile> addresses;
   List<Integer> changes = new ArrayList<>();

   @BeforeEach
   void setUp() {
      controller = ExampleApp.createController(new JFrame());
      addresses = controller.getData().getTabelle(3405, 0).getZeilen();
   }

   /**
    * Answering true from the start means the empty change list in the first test shows that
    * filling a new record reports no changes.
    */
   public boolean isFormInitialisiert() {
      return true;
   }

   public void feldeGeaendert(int nr) {
      changes.add(nr);
   }

   AddressEditPanel open(DataboxZeile row) throws Exception {
      return onEdt(() -> new AddressEditPanel(controller, this, row, 0));
   }

   DataboxZeile saved(AddressEditPanel panel) throws Exception {
      // A new row on each call, so every saved value comes from the panel alone.
      DataboxZeile row = new DataboxZeile(1);
      run(() -> panel.saveToRow(row));
      return row;
   }

   /**
    * Clicks the button, waits for the address picker and picks the row at the index.
    */
   void pick(JButton button, int index) throws Exception {
      // The click goes through later because the picker is modal and a blocking click would never
      // return.
      later(button::doClick);
      pickInOpenPicker(index);
   }

   void pickInOpenPicker(int index) throws Exception {
      DialogSelectAusDict picker = awaitWindow(DialogSelectAusDict.class);
      JTable table = find(picker, JTable.class);
      run(() -> {
         table.setRowSelectionInterval(index, index);
         // Selecting the row and calling uebernehmen takes the address over. The wait makes sure
         // the picker has closed before the next step.
         picker.uebernehmen();
      });
      waitFor(() -> !picker.isShowing());
   }

   @Test
   void aNewRecordShowsTheDefaultDeliveryAddress() throws Exception {
      AddressEditPanel panel = open(null);
      assertEquals("Zentrale", panel.getDeliveryName());
      assertEquals("Hauptstraße 5", panel.getDeliveryStreet());
      assertEquals("10115 Berlin", panel.getDeliveryZipCity());
      assertEquals("", panel.getInvoiceName());
      assertFalse(panel.differentInvoiceCheck.isSelected());
      DataboxZeile row = saved(panel);
      // Column 74 holds the delivery address id, 1 for Zentrale, and column 85 holds -1 while no
      // invoice address is chosen.
      assertEquals("1", row.get(74));
      assertEquals("-1", row.get(85));
      assertTrue(changes.isEmpty());
   }

   @Test
   void theDefaultIsTheFirstOwnAddressFlaggedForDelivery() throws Exception {
      // Owner 7 makes Zentrale a foreign address, so no own address is flagged for delivery and
      // the name stays empty.
      addresses.get(0).set(15, 7);
      assertEquals("", open(null).getDeliveryName());
      addresses.get(2).set(13, "J");
      // With Lager and Buchhaltung both flagged, Buchhaltung wins because it comes first in the
      // table.
      addresses.get(1).set(13, "J");
      assertEquals("Buchhaltung", open(null).getDeliveryName());
   }

   @Test
   void anExistingOrHandedRecordIsShownAndSavedBackUnchanged() throws Exception {
      DataboxZeile row = new DataboxZeile(9);
      for (int i = 73; i <= 94; i++) {
         row.set(i, "w" + i);
      }
      row.set(74, 3);
      row.set(84, "J");
      row.set(85, 2);
      AddressEditPanel panel = open(row);
      // The name comes from column 75, and the street joins columns 78 and 79 with a space. The
      // invoice zip and city join columns 91 and 92.
      assertEquals("w75", panel.getDeliveryName());
      assertEquals("w78 w79", panel.getDeliveryStreet());
      assertEquals("w91 w92", panel.getInvoiceZipCity());
      assertTrue(panel.differentInvoiceCheck.isSelected());
      // fillFromRow is checked both on an empty panel and on one already showing another row, and
      // all three panels must save the same columns back.
      AddressEditPanel refilled = open(null);
      AddressEditPanel replaced = open(new DataboxZeile(8));
      run(() -> {
         refilled.fillFromRow(row);
         replaced.fillFromRow(row);
      });
      for (AddressEditPanel shown : List.of(panel, refilled, replaced)) {
         DataboxZeile saved = saved(shown);
         for (int i = 73; i <= 94; i++) {
            assertEquals(row.get(i), saved.get(i), "column " + i);
         }
      }
   }

   @Test
   void savedValuesComeBackOnTheSavedRow() throws Exception {
      AddressEditPanel panel = open(null);
      // remarkArea is private, so it is reached through reflection.
      run(() -> ((JTextArea) field(panel, "remarkArea")).setText("Hintereingang"));
      DataboxZeile row = saved(panel);
      // Column 84 is N while the different-invoice box is unchecked; the record test above shows J
      // with the box checked.
      assertEquals("N", row.get(84));
      AddressEditPanel again = open(row);
      assertEquals("Zentrale", again.getDeliveryName());
      assertEquals("Hintereingang", again.getRemark());
      assertEquals("1", saved(again).get(74));
   }

   @Test
   void theFolderButtonsPickFromTheOwnStoredAddresses() throws Exception {
      // A foreign address is added, so the picker must leave it out and list only the three own
      // ones.
      controller.getData().getTabelle(3405, 0).neueZeile().set(15, 7);
      AddressEditPanel panel = open(null);
      later(((JButton) field(panel, "deliveryFolderButton"))::doClick);
      assertEquals(3, find(awaitWindow(DialogSelectAusDict.class), JTable.class).getRowCount());
      pickInOpenPicker(2);
      assertEquals("Lager", panel.getDeliveryName());
      // Picking index 2, Lager, stores its id 3 as the delivery address.
      assertEquals("3", saved(panel).get(74));
      pick(field(panel, "invoiceFolderButton"), 1);
      assertEquals("Buchhaltung", panel.getInvoiceName());
      assertEquals("2", saved(panel).get(85));
   }

   @Test
   void checkingFillsTheDefaultInvoiceAndUncheckingClearsIt() throws Exception {
      AddressEditPanel panel = open(null);
      // With a default invoice address, checking the box fills it without opening the picker, and
      // its id 2 is saved in column 85.
      run(() -> panel.differentInvoiceCheck.setSelected(true));
      assertEquals("Buchhaltung", panel.getInvoiceName());
      assertEquals("80331 München", panel.getInvoiceZipCity());
      assertEquals("2", saved(panel).get(85));
      run(() -> panel.differentInvoiceCheck.setSelected(false));
      assertEquals("", panel.getInvoiceName());
      // The emptied street shows a single space, the separator between the empty street and the
      // empty number.
      assertEquals(" ", panel.getInvoiceStreet());
      DataboxZeile row = saved(panel);
      assertEquals("-1", row.get(85));
      assertEquals("N", row.get(84));
   }

   @Test
   void checkingWithNoDefaultInvoiceOpensThePicker() throws Exception {
      // Without an invoice default, checking the box opens the modal picker, so the check runs
      // through later.
      addresses.get(1).set(14, "N");
      AddressEditPanel panel = open(null);
      later(() -> panel.differentInvoiceCheck.setSelected(true));
      pickInOpenPicker(2);
      assertEquals("Lager", panel.getInvoiceName());
      assertEquals("3", saved(panel).get(85));
   }

   @Test
   void everyChangeReachesTheEditFormWithIndexZero() throws Exception {
      AddressEditPanel panel = open(null);
      run(() -> ((JTextArea) field(panel, "remarkArea")).setText("x"));
      // One text change reports exactly one change, with number 0.
      assertEquals(List.of(0), changes);
      run(() -> panel.differentInvoiceCheck.setSelected(true));
      pick(field(panel, "deliveryFolderButton"), 2);
      // Checking the box and picking a delivery address fill many fields, and each one is
      // reported. Every report carries 0, the number the panels are built with in open.
      assertTrue(changes.size() > 10);
      assertTrue(changes.stream().allMatch(nr -> nr == 0));
   }
}
