/*
 * Builds an in-memory data set, then a frame whose two buttons open the consume dialog and the
 * address dialog. The consume dialog calls printBooked with the booked positions. The address
 * dialog's OK calls addressSaved, which keeps the row in record so the next address dialog edits
 * it again. The other methods read the tables that createController fills, so it must run first.
 */
package rallevia.example;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import rallevia.consumption.ConsumeDialog;
import tmtemplate.Controller;
import tmtemplate.databox.Databox;
import tmtemplate.databox.DataboxZeile;

/**
 * The example program: does the larger program's part for the consume dialog and the address
 * panel, over a small data set in the tmtemplate stand-in. What is booked or saved goes to
 * standard output.
 */
public class ExampleApp {

   private final Controller controller;
   private DataboxZeile record;

   ExampleApp(Controller controller) {
      this.controller = controller;
   }

   /**
    * The stand-in controller with one purchase (3400) and its positions (3410), consumption
    * entries (3420), categories (3421) and stored addresses (3405).
    */
   public static Controller createController(JFrame gui) {
      Controller controller = new Controller(gui);
      Databox data = controller.getData();
      // addPosition writes the purchase's id into column 4 of each position, which links the three
      // positions to it.
      DataboxZeile purchase = data.getTabelle(3400, 0).neueZeile();
      purchase.set(4, "Wocheneinkauf");
      addPosition(data, purchase, "Milch", "1.19");
      addPosition(data, purchase, "Brot", "2.49");
      addPosition(data, purchase, "Kaffee", "6.99");
      addEntry(data, "Frühstück", "Lebensmittel");
      addEntry(data, "Abendessen", "Lebensmittel");
      addEntry(data, "Büro", "Haushalt");
      // Categories go into column 2 of table 3421 in this order, and the consume dialog's category
      // combo lists them in the same order.
      for (String category : new String[]{"Lebensmittel", "Haushalt", "Getränke"}) {
         data.getTabelle(3421, 0).neueZeile().set(2, category);
      }
      // The row order matters: the first address is the only delivery default and the second the
      // only invoice default, and the rows get ids 1 to 3 in this order.
      addAddress(data, new String[]{"Zentrale", "Muster GmbH", "Einkauf", "Hauptstraße", "5", "10115", "Berlin", "Berlin", "Deutschland"}, "J", "N");
      addAddress(data, new String[]{"Buchhaltung", "Muster GmbH", "Rechnungswesen", "Am Markt", "12", "80331", "München", "Bayern", "Deutschland"}, "N", "J");
      addAddress(data, new String[]{"Lager", "Muster GmbH", "", "Industrieweg", "3", "20095", "Hamburg", "Hamburg", "Deutschland"}, "N", "N");
      return controller;
   }

   private static void addPosition(Databox data, DataboxZeile purchase, String article, String price) {
      DataboxZeile position = data.getTabelle(3410, 0).neueZeile();
      position.set(4, purchase.getId());
      position.set(7, article);
      position.set(24, price);
   }

   private static void addEntry(Databox data, String text, String category) {
      DataboxZeile entry = data.getTabelle(3420, 0).neueZeile();
      entry.set(4, text);
      entry.set(5, category);
   }

   /**
    * Columns 4–12 the address, 13 default delivery, 14 default invoice, 15 owner (-1: own).
    */
   private static void addAddress(Databox data, String[] address, String defaultDelivery, String defaultInvoice) {
      DataboxZeile row = data.getTabelle(3405, 0).neueZeile();
      // Nine values fill columns 4 through 12, as i runs from 0 to 8.
      for (int i = 0; i < address.length; i++) {
         row.set(4 + i, address[i]);
      }
      row.set(13, defaultDelivery);
      row.set(14, defaultInvoice);
      row.set(15, -1);
   }

   /**
    * Opens the consume dialog over all positions; the listener prints what each was booked with.
    */
   void openConsumeDialog() {
      // A copy of the table's row list, so rows added to table 3410 later are not handed to the
      // dialog.
      List<DataboxZeile> positions = new ArrayList<>(controller.getData().getTabelle(3410, 0).getZeilen());
      new ConsumeDialog(controller, positions, this::printBooked).setVisible(true);
   }

   void printBooked(Object positions) {
      for (DataboxZeile p : (List<DataboxZeile>) positions) {
         // Column 25 holds the id of the entry the position was booked to, and that entry supplies
         // the text, the category and the running total in column 8.
         DataboxZeile entry = controller.getData().getTabelle(3420, 0).getObjById(p.get(25));
         System.out.println(p.get(7) + " (" + p.get(24) + ") -> " + entry.get(4) + " [" + entry.get(5) + "], Summe " + entry.get(8)
                 + ", Kommentar \"" + p.get(26) + "\", Bewertung " + p.get(27) + ", gebucht " + p.get(28));
      }
   }

   /**
    * Opens the address dialog on the record, null until it is first saved.
    */
   void openAddressDialog() {
      new AddressDialog(controller, this, record).setVisible(true);
   }

   /**
    * Called by the address dialog's OK button with the saved record.
    */
   void addressSaved(DataboxZeile saved) {
      record = saved;
      // Prints columns 73 to 94, the columns the address panel saves into the row.
      for (int i = 73; i <= 94; i++) {
         System.out.println(i + ": " + record.get(i));
      }
   }

   public static void main(String[] args) {
      // The frame and its components are created on the event thread, as Swing requires.
      SwingUtilities.invokeLater(() -> {
         JFrame frame = new JFrame("Beispiel");
         ExampleApp app = new ExampleApp(createController(frame));
         JButton consume = new JButton("Verbrauchen");
         consume.addActionListener(e -> app.openConsumeDialog());
         JButton address = new JButton("Adresse");
         address.addActionListener(e -> app.openAddressDialog());
         frame.setLayout(new FlowLayout());
         frame.add(consume);
         frame.add(address);
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
         frame.pack();
         frame.setLocationRelativeTo(null);
         frame.setVisible(true);
      });
   }
}
