/*
 * Works ConsumeDialog over the three example positions, with heard::add as the listener so each
 * test sees what is handed back. Each test opens the modal dialog through later, waits until it
 * shows, then works its components on the event thread, reaching them by field name. Bookings are
 * checked in columns 25 to 28 of the positions and in the entries of table 3420, and tearDown
 * disposes the dialog.
 */
package rallevia.consumption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rallevia.SwingTestSupport.awaitWindow;
import static rallevia.SwingTestSupport.closeMessage;
import static rallevia.SwingTestSupport.field;
import static rallevia.SwingTestSupport.later;
import static rallevia.SwingTestSupport.onEdt;
import static rallevia.SwingTestSupport.run;
import static rallevia.SwingTestSupport.waitFor;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rallevia.example.ExampleApp;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

class ConsumeDialogTest {

   Controller controller;
   List<DataboxZeile> positions;
   List<Object> heard = new ArrayList<>();
   ConsumeDialog dialog;

   @BeforeEach
   void setUp() throws Exception {
      controller = ExampleApp.createController(new JFrame());
      // Copied before the extra row is added, so positions holds only the three rows being booked.
      positions = new ArrayList<>(controller.getData().getTabelle(3410, 0).getZeilen());
      // A position of another purchase that is not being booked.
      controller.getData().getTabelle(3410, 0).neueZeile().set(7, "Tee");
   }

   @AfterEach
   void tearDown() throws Exception {
      run(() -> dialog.dispose());
   }

   void open() throws Exception {
      dialog = onEdt(() -> new ConsumeDialog(controller, positions, heard::add));
      // setVisible blocks on a modal dialog, so it runs through later, and the wait follows.
      later(() -> dialog.setVisible(true));
      waitFor(() -> dialog.isShowing());
   }

   <T> T c(String name) {
      return field(dialog, name);
   }

   List<DataboxZeile> entries() {
      return controller.getData().getTabelle(3420, 0).getZeilen();
   }

   void focus(JComponent component) throws Exception {
      // requestFocusInWindow only asks for focus, so the wait lets the focus arrive before the
      // next step relies on it.
      run(component::requestFocusInWindow);
      waitFor(component::isFocusOwner);
   }

   void typeFilter(String text) throws Exception {
      JTextField filter = c("filterField");
      run(() -> filter.setText(text));
   }

   void assertBookedTo(DataboxZeile entry, String comment, String rating) {
      for (DataboxZeile p : positions) {
         // The id is compared as text because the row returns its values as strings.
         assertEquals(entry.getId() + "", p.get(25));
         assertEquals(comment, p.get(26));
         assertEquals(rating, p.get(27));
         assertFalse(p.get(28).isEmpty());
      }
      // The listener is called once, with the positions list as its single argument, and booking
      // hides the dialog.
      assertEquals(List.of(positions), heard);
      assertFalse(dialog.isVisible());
   }

   void assertNothingBooked() {
      for (DataboxZeile p : positions) {
         assertEquals("", p.get(25));
      }
      assertTrue(heard.isEmpty());
   }

   @Test
   void opensOverThePositionsWithTranslatedTexts() throws Exception {
      open();
      JTable articles = c("articleTable");
      JTable consumptions = c("consumeTable");
      assertEquals(3, articles.getRowCount());
      // Table columns are identified by the data column number, here 7 for the article name.
      assertEquals("Milch", articles.getValueAt(0, articles.getColumnModel().getColumnIndex("7")));
      assertEquals(3, consumptions.getRowCount());
      assertEquals(3, dialog.categoryCombo.getItemCount());
      assertEquals("Getränke", dialog.categoryCombo.getItemAt(2));
      assertEquals("Verbrauchen", dialog.getTitle());
      assertEquals("Filter:", ((JLabel) c("filterLabel")).getText());
      assertEquals("Auswählen", ((JRadioButton) c("selectRadio")).getText());
   }

   @Test
   void booksANewEntry() throws Exception {
      open();
      JTextField text = c("newConsumptionField");
      // Focusing the new-entry field by itself selects its radio button, through
      // NewFieldFocusListener.
      focus(text);
      assertTrue(((JRadioButton) c("newConsumptionRadio")).isSelected());
      run(() -> {
         text.setText("Party");
         dialog.categoryCombo.setSelectedItem("Getränke");
         ((JTextField) field(dialog, "commentField")).setText("gut");
         ((JButton) field(dialog, "starButton4")).doClick();
         ((JButton) field(dialog, "saveButton")).doClick();
      });
      DataboxZeile entry = entries().get(3);
      assertEquals("Party", entry.get(4));
      assertEquals("Getränke", entry.get(5));
      // The three prices add up to 1.19 + 2.49 + 6.99 = 10.67 in the new entry.
      assertEquals("10.67", entry.get(8));
      assertBookedTo(entry, "gut", "4");
   }

   @Test
   void enterInTheNewEntryFieldBooks() throws Exception {
      open();
      JTextField text = c("newConsumptionField");
      // The radio button is selected directly, without focus. postActionEvent then acts as Enter
      // in the field and books with no comment and rating 0.
      run(() -> {
         ((JRadioButton) field(dialog, "newConsumptionRadio")).setSelected(true);
         text.setText("Party");
         text.postActionEvent();
      });
      assertBookedTo(entries().get(3), "", "0");
   }

   @Test
   void aSingleFilterMatchIsSelectedAndEnterBooksIt() throws Exception {
      open();
      // With 5.00 already in the total, adding 10.67 gives 15.67.
      entries().get(1).set(8, "5.00");
      // Upper case still matches Abendessen. As the only match it is selected and the table takes
      // focus, where Enter books it.
      typeFilter("ABEND");
      JTable table = c("consumeTable");
      assertEquals(1, table.getRowCount());
      waitFor(() -> table.isFocusOwner());
      run(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
      assertEquals("15.67", entries().get(1).get(8));
      assertBookedTo(entries().get(1), "", "0");
   }

   @Test
   void doubleClickBooksTheSelectedRow() throws Exception {
      open();
      JTable table = c("consumeTable");
      run(() -> {
         table.setRowSelectionInterval(2, 2);
         // A click count of 2 at y = two row heights plus 5 lands inside the third row, which is
         // the one selected.
         table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, table.getRowHeight() * 2 + 5, 2, false));
      });
      assertBookedTo(entries().get(2), "", "0");
   }

   @Test
   void filterSearchesTextAndCategoryIgnoringCaseAndBlankShowsAll() throws Exception {
      open();
      JTable table = c("consumeTable");
      typeFilter("lebensmittel");
      // Two matches on the category leave nothing selected, while the single match in the next
      // step is selected.
      assertEquals(2, table.getRowCount());
      assertEquals(-1, table.getSelectedRow());
      typeFilter("haus");
      assertEquals(1, table.getRowCount());
      assertEquals("Büro", table.getValueAt(table.getSelectedRow(), 0));
      // Blank text shows all rows, and text with no match shows none.
      typeFilter("   ");
      assertEquals(3, table.getRowCount());
      typeFilter("xyz");
      assertEquals(0, table.getRowCount());
   }

   @Test
   void invalidInputIsReportedInOneMessageAndNothingIsBooked() throws Exception {
      open();
      JButton save = c("saveButton");
      focus(c("newConsumptionField"));
      // Setting column 4 to purchase 99 makes a position's purchase unknown. One message then
      // carries both the empty new-entry text and the not-found error.
      positions.get(1).set(4, "99");
      later(save::doClick);
      assertEquals("Neuer Verbrauch: darf nicht leer sein\nDas Objekt wurde nicht gefunden.\n\nEinkauf", closeMessage());

      // Setting the purchase back to 1 leaves only the missing selection to report.
      positions.get(1).set(4, "1");
      focus(c("filterField"));
      assertTrue(((JRadioButton) c("selectRadio")).isSelected());
      later(save::doClick);
      assertEquals("Bitte einen Verbrauch auswählen.", closeMessage());
      assertNothingBooked();
      assertEquals(3, entries().size());
      // After both errors nothing is booked, no entry has been added and the dialog stays open.
      assertTrue(dialog.isVisible());
   }

   @Test
   void starsSetTheRatingAndShowIt() throws Exception {
      open();
      StarRating rating = c("starRating");
      assertEquals(0, rating.getRating());
      JButton star2 = c("starButton2");
      JButton star3 = c("starButton3");
      // Star 5 is clicked and then star 2, and the last click sets the rating to 2.
      run(() -> {
         ((JButton) field(dialog, "starButton5")).doClick();
         star2.doClick();
      });
      assertEquals(2, rating.getRating());
      // Stars 1 and 2 share the filled icon, and stars 3 and 5 share the empty one.
      assertEquals(((JButton) c("starButton1")).getIcon(), star2.getIcon());
      assertEquals(((JButton) c("starButton5")).getIcon(), star3.getIcon());
      assertFalse(star2.getIcon().equals(star3.getIcon()));
   }

   @Test
   void folderButtonPicksACategory() throws Exception {
      open();
      // The category list is modal, so the click runs through later.
      later(((JButton) c("folderButton"))::doClick);
      DialogEinstellungenDict list = awaitWindow(DialogEinstellungenDict.class);
      JTable table = rallevia.SwingTestSupport.find(list, JTable.class);
      assertEquals(3, table.getRowCount());
      run(() -> {
         // Row 2 of the list is Getränke, which the combo then shows.
         table.setRowSelectionInterval(2, 2);
         list.uebernehmen();
      });
      assertEquals("Getränke", dialog.categoryCombo.getSelectedItem());
      assertFalse(list.isShowing());
   }

   @Test
   void cancelAndEscCloseWithoutBooking() throws Exception {
      open();
      // Cancel is checked by visibility and Escape by displayability, and neither books anything.
      run(((JButton) c("cancelButton"))::doClick);
      assertFalse(dialog.isVisible());
      open();
      JComponent filter = c("filterField");
      run(() -> filter.dispatchEvent(new KeyEvent(filter, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
      assertFalse(dialog.isDisplayable());
      assertNothingBooked();
   }
}
