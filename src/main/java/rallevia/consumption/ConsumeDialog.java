/*
 * Modal dialog that books one consumption entry onto a list of DataboxZeile positions: the upper
 * panel lists those positions and takes a comment and a star rating, and the lower panel either
 * names a new consumption with a category or picks an existing one from a filterable table. The
 * constructor builds the widgets, then the texts, rating and both tables, and sets formInitialized
 * last, so isFormInitialisiert reports false while setup runs. Focus on a field flips the radio
 * pair that decides the source. The save button, Enter in the table and field events numbered 0
 * all reach saveConsumption, which validates, writes each position through ConsumeUtils, notifies
 * the caller's listener and hides the dialog.
 */
package rallevia.consumption;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

/**
 * Implements TmListenersInterface so TmListeners can query isFormInitialisiert and report numbered
 * field events to feldeGeaendert.
 */
public class ConsumeDialog extends JDialog implements TmListenersInterface {

   private Controller controller;
   private IListener listener;
   private String timestamp;
   private String lastTimestamp;
   /**
    * Package-visible so CategoryListener can clear it around a combo change; stays false until the
    * constructor's final step.
    */
   boolean formInitialized = false;
   /**
    * Raw list of DataboxZeile rows being consumed; every row is checked in validateInput and
    * updated in saveConsumption, and the list itself is handed back to the listener.
    */
   private List positions;
   /**
    * Type codes passed along with the filter text to consumeFilter; Arrays.asList makes it
    * fixed-size, and being static it is shared by all dialogs.
    */
   private static List filterTypes = Arrays.asList(new Integer[]{4, 5, 6, 7});
   /**
    * Holds the position ids as its only condition; rebuilt from scratch by applyArticleFilter.
    */
   private PanelEinstellungListe_Filter_BenDef articleFilter;
   /**
    * Holds the trimmed filter-field text, or no condition when that text is blank.
    */
   private PanelEinstellungListe_Filter_BenDef consumeFilter;
   /**
    * Null until setupArticleTable assigns it, and refreshArticles returns early while it is null.
    */
   private TabellenModell articleModel;
   private TabellenModell consumeModel;
   private StarRating starRating;

   public ConsumeDialog(Controller controller, List list, IListener listener) {
      // Modal and owned by the main GUI window, so the caller's setVisible(true) blocks until this
      // dialog is hidden.
      super(controller.getGui(), true);
      TmDialog.setDialogMaxHeight(this, 650);
      // Must run first: every later step, including initTexts and the StarRating below, touches
      // widgets that only exist once buildComponents has created them.
      buildComponents();
      TmDialog.setDialogPosition(this);
      TmDialog.setEscListener(this);
      // Assigned before initTexts because that method and both table setups call controller.s and
      // controller.getData.
      this.controller = controller;
      this.positions = list;
      this.listener = listener;
      initTexts();
      // StarRating receives the five star buttons in order, and saveConsumption later reads its
      // rating from it.
      starRating = new StarRating(starButton1, starButton2, starButton3, starButton4, starButton5);
      initHook();
      // Each setup applies its filter before its model exists; the null-model guards in the
      // refresh methods make those first refreshes return without doing anything.
      setupArticleTable();
      setupConsumeTable();
      // Registered only after setupConsumeTable, because the Enter and double-click bindings
      // target consumeTable.
      registerListeners();
      filterField.requestFocus();
      // Set last, so field events fired during construction see an uninitialised form.
      formInitialized = true;
   }

   private void initTexts() {
      ((TitledBorder) articlePanel.getBorder()).setTitle(controller.s("artikel_pl"));
      commentLabel.setText(controller.s("kommentar") + ":");
      ratingLabel.setText(controller.s("bewertung") + ":");
      ((TitledBorder) consumptionPanel.getBorder()).setTitle(controller.s("verbrauch"));
      newConsumptionRadio.setText(controller.s("neuer_verbrauch") + ":");
      categoryLabel.setText(controller.s("kategorie") + ":");
      selectRadio.setText(controller.s("auswaehlen"));
      filterLabel.setText(controller.s("filterbegriff") + ":");
      cancelButton.setText(controller.s("abbrechen"));
      saveButton.setText(controller.s("verbrauchen"));
      setTitle(controller.s("verbrauchen"));
      // Both timestamps start as the moment the dialog is built.
      timestamp = TmTimestamp.getCurTimeStamp();
      lastTimestamp = timestamp;
      // Clears the design-time placeholder texts set in buildComponents, such as "jTextField8".
      commentField.setText("");
      newConsumptionField.setText("");
      filterField.setText("");
      // Replaces the placeholder combo items with entries from table 3421, columns 0 and 2;
      // CategoryListener later selects by column 2, so the two must stay aligned.
      Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 3421, 0, 2);
      TmTabelle.setStyle(articleTable);
      TmTabelle.setStyle(consumeTable);
   }

   private void initHook() {
   }

   /**
    * Collects every problem in one FehlerMeldungController and shows them together, returning
    * false so saveConsumption stops before changing anything.
    */
   private boolean validateInput() {
      FehlerMeldungController fc = new FehlerMeldungController(controller);
      // The radio button decides which source is checked: the new-name field must be non-empty,
      // otherwise exactly one table row must be selected.
      if (newConsumptionRadio.isSelected()) {
         fc.checkUnleeresFeld(newConsumptionField, controller.s("neuer_verbrauch"));
      } else {
         // The table is in single-selection mode, so in practice this rejects the case where
         // nothing is selected.
         int anz = consumeTable.getSelectedRows().length;
         if (anz != 1) {
            fc.addFehler(controller.s("bitte_auswaehlen"));
         }
      }
      // Each position's column 4 must resolve to an object in table 3400; the first miss logs the
      // position's column 7 and adds one error.
      for (DataboxZeile z : (List<DataboxZeile>) positions) {
         if (controller.getData().getTabelle(3400, 0).getObjById(z.get(4)) == null) {
            TmLog.log("Pos error: " + z.get(7));
            fc.addFehler(controller.s("das_objekt_ist_nicht_gefunden.") + "\n\n" + controller.s("einkauf"));
            // Stops at the first missing object, so three broken positions still produce only one
            // message.
            break;
         }
      }
      if (fc.istFehlerhaft()) {
         fc.showFehlermeldung();
         return false;
      }
      return true;
   }

   private void registerListeners() {
      // Field events from filterField carry number 1, which feldeGeaendert routes to
      // applyConsumeFilter.
      TmListeners.initListener(this, filterField, 1);
      // Enter in the comment or new-consumption field carries number 0, which feldeGeaendert
      // routes to saveConsumption.
      TmListeners.initEnterListener(this, commentField, 0);
      TmListeners.initEnterListener(this, newConsumptionField, 0);
      // Binds Enter to a null action in the table's ancestor map, so the table's own Enter
      // handling does not run and the listener below gets the key.
      consumeTable.registerKeyboardAction(null, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      // Enter inside the table goes through ConsumeListener to saveConsumption.
      TmListeners.initEnterListener(new ConsumeListener(this), consumeTable);
      // Ties a double-click on a consume row to the save button.
      TmTabelle.setDoppelClick_Event(consumeTable, saveButton);
   }

   private void buildComponents() {

      sourceGroup = new ButtonGroup();
      cancelButton = new JButton();
      saveButton = new JButton();
      consumptionPanel = new JPanel();
      newConsumptionRadio = new JRadioButton();
      newConsumptionField = new JTextField();
      categoryLabel = new JLabel();
      categoryCombo = new JComboBox<>();
      folderButton = new JButton();
      selectRadio = new JRadioButton();
      filterLabel = new JLabel();
      filterField = new JTextField();
      consumeScroll = new JScrollPane();
      consumeTable = new JTable();
      articlePanel = new JPanel();
      articleScroll = new JScrollPane();
      articleTable = new JTable();
      ratingLabel = new JLabel();
      commentLabel = new JLabel();
      commentField = new JTextField();
      starPanel = new JPanel();
      starButton1 = new JButton();
      starButton2 = new JButton();
      starButton3 = new JButton();
      starButton4 = new JButton();
      starButton5 = new JButton();

      // Closing the window disposes the dialog, whereas the cancel button only hides it.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      // Icons are loaded from the classpath; a missing resource makes getResource return null and
      // the ImageIcon constructor throw, failing the whole dialog.
      cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
      cancelButton.setText("Abbrechen");
      cancelButton.addActionListener(new CancelListener(this));

      saveButton.setIcon(new ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
      saveButton.setText("Speichern");
      saveButton.addActionListener(new SaveListener(this));

      consumptionPanel.setBorder(BorderFactory.createTitledBorder("Verbrauch"));

      sourceGroup.add(newConsumptionRadio);
      newConsumptionRadio.setText("Neuer Verbrauch:");

      // Placeholder text only; initTexts clears it.
      newConsumptionField.setText("jTextField8");
      // Focusing the name field selects newConsumptionRadio, so typing a name switches
      // saveConsumption to the create path.
      newConsumptionField.addFocusListener(new NewFieldFocusListener(this));

      categoryLabel.setText("Kategorie:");

      // Design-time items, replaced by fillComboAusDatabox in initTexts.
      categoryCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

      folderButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
      folderButton.addActionListener(new CategoryButtonListener(this));

      sourceGroup.add(selectRadio);
      // Selecting an existing consumption is the default source.
      selectRadio.setSelected(true);
      selectRadio.setText("Auswählen");

      filterLabel.setText("Filter:");

      filterField.setText("jTextField9");
      // Focusing the filter field selects selectRadio, so filtering switches back to the selection
      // path.
      filterField.addFocusListener(new FilterFocusListener(this));

      // Placeholder model; setupConsumeTable installs the real model through TmTabelle.setTabMod.
      consumeTable.setModel(new DefaultTableModel(
              new Object[][]{
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null}
              },
              new String[]{
                 "Title 1", "Title 2", "Title 3", "Title 4"
              }));
      consumeTable.setRowHeight(20);
      // Single selection keeps the exactly-one-row rule in validateInput and saveConsumption
      // meaningful.
      consumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Focusing the table also selects selectRadio, including when refreshConsumeTable focuses it
      // after a one-row result.
      consumeTable.addFocusListener(new TableFocusListener(this));
      consumeScroll.setViewportView(consumeTable);

      GroupLayout consumptionPanelLayout = new GroupLayout(consumptionPanel);
      consumptionPanel.setLayout(consumptionPanelLayout);
      // Labels sit in a right-aligned column next to their fields; the combo stretches while
      // folderButton stays 28 px wide, and selectRadio sits on its own row above the filter.
      consumptionPanelLayout.setHorizontalGroup(
              consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(GroupLayout.Alignment.TRAILING, consumptionPanelLayout.createSequentialGroup()
                      .addContainerGap()
                      .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                              .addGroup(GroupLayout.Alignment.LEADING, consumptionPanelLayout.createSequentialGroup()
                                      .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                              .addComponent(categoryLabel)
                                              .addComponent(newConsumptionRadio)
                                              .addComponent(filterLabel))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                      .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                              .addComponent(newConsumptionField)
                                              .addGroup(consumptionPanelLayout.createSequentialGroup()
                                                      .addComponent(categoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                      .addComponent(folderButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                                              .addComponent(filterField)))
                              .addGroup(GroupLayout.Alignment.LEADING, consumptionPanelLayout.createSequentialGroup()
                                      .addComponent(selectRadio)
                                      .addGap(0, 0, Short.MAX_VALUE))
                              .addComponent(consumeScroll))
                      .addContainerGap())
      );
      consumptionPanelLayout.setVerticalGroup(
              consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(consumptionPanelLayout.createSequentialGroup()
                      .addContainerGap()
                      .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(newConsumptionRadio)
                              .addComponent(newConsumptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                              .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                      .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                      .addComponent(categoryLabel))
                              .addComponent(folderButton))
                      .addGap(18, 18, 18)
                      .addComponent(selectRadio)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addGroup(consumptionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(filterLabel)
                              .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(consumeScroll, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                      .addContainerGap())
      );

      articlePanel.setBorder(BorderFactory.createTitledBorder("Artikel"));

      articleTable.setModel(new DefaultTableModel(
              new Object[][]{
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null}
              },
              new String[]{
                 "Title 1", "Title 2", "Title 3", "Title 4"
              }));
      // Disabled, so the positions are shown read-only and cannot be selected.
      articleTable.setEnabled(false);
      articleTable.setRowHeight(20);
      articleScroll.setViewportView(articleTable);

      ratingLabel.setText("Bewertung:");

      commentLabel.setText("Kommentar:");

      commentField.setText("jTextField1");

      // One row of five equal cells: with the panel fixed at 165 px wide and 33 px high, each star
      // gets a 33 by 33 px square.
      starPanel.setLayout(new GridLayout(1, 5));

      starButton1.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
      // No border, fill or focus painting, so only the star icon is drawn; the hand cursor marks
      // it as clickable.
      starButton1.setBorder(null);
      starButton1.setBorderPainted(false);
      starButton1.setContentAreaFilled(false);
      starButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
      starButton1.setFocusPainted(false);
      // The hover listener calls onStar1Enter and onStar1Exit, whose bodies are empty.
      starButton1.addMouseListener(new Star1HoverListener(this));
      starPanel.add(starButton1);

      starButton2.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
      starButton2.setBorder(null);
      starButton2.setBorderPainted(false);
      starButton2.setContentAreaFilled(false);
      starButton2.setCursor(new Cursor(Cursor.HAND_CURSOR));
      starButton2.setFocusPainted(false);
      starButton2.addMouseListener(new Star2HoverListener(this));
      starPanel.add(starButton2);

      starButton3.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
      starButton3.setBorder(null);
      starButton3.setBorderPainted(false);
      starButton3.setContentAreaFilled(false);
      starButton3.setCursor(new Cursor(Cursor.HAND_CURSOR));
      starButton3.setFocusPainted(false);
      starButton3.addMouseListener(new Star3HoverListener(this));
      starPanel.add(starButton3);

      starButton4.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
      starButton4.setBorder(null);
      starButton4.setBorderPainted(false);
      starButton4.setContentAreaFilled(false);
      starButton4.setCursor(new Cursor(Cursor.HAND_CURSOR));
      starButton4.setFocusPainted(false);
      starButton4.addMouseListener(new Star4HoverListener(this));
      starPanel.add(starButton4);

      starButton5.setIcon(new ImageIcon(getClass().getResource("/star_bw24.png"))); // NOI18N
      starButton5.setBorder(null);
      starButton5.setBorderPainted(false);
      starButton5.setContentAreaFilled(false);
      starButton5.setCursor(new Cursor(Cursor.HAND_CURSOR));
      starButton5.setFocusPainted(false);
      starButton5.addMouseListener(new Star5HoverListener(this));
      starPanel.add(starButton5);

      GroupLayout articlePanelLayout = new GroupLayout(articlePanel);
      articlePanel.setLayout(articlePanelLayout);
      articlePanelLayout.setHorizontalGroup(
              articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(articlePanelLayout.createSequentialGroup()
                      .addContainerGap()
                      .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addComponent(articleScroll, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
                              .addGroup(articlePanelLayout.createSequentialGroup()
                                      .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                              .addComponent(commentLabel)
                                              .addComponent(ratingLabel))
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                      .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                              .addComponent(commentField)
                                              .addGroup(articlePanelLayout.createSequentialGroup()
                                                      .addComponent(starPanel, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                                                      .addGap(0, 0, Short.MAX_VALUE)))))
                      .addContainerGap())
      );
      articlePanelLayout.setVerticalGroup(
              articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(articlePanelLayout.createSequentialGroup()
                      .addContainerGap()
                      .addComponent(articleScroll, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(commentLabel)
                              .addComponent(commentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addGroup(articlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addComponent(ratingLabel)
                              .addComponent(starPanel, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                      .addContainerGap())
      );

      GroupLayout baseLayout = new GroupLayout(getContentPane());
      getContentPane().setLayout(baseLayout);
      baseLayout.setHorizontalGroup(
              baseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(baseLayout.createSequentialGroup()
                      .addContainerGap()
                      .addGroup(baseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addGroup(baseLayout.createSequentialGroup()
                                      .addGap(0, 0, Short.MAX_VALUE)
                                      .addComponent(saveButton)
                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                      .addComponent(cancelButton))
                              .addComponent(consumptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addComponent(articlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                      .addContainerGap())
      );

      // Article panel on top, consumption panel below, buttons last; both panels may grow.
      baseLayout.setVerticalGroup(
              baseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(baseLayout.createSequentialGroup()
                      .addContainerGap()
                      .addComponent(articlePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(consumptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addGroup(baseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(cancelButton)
                              .addComponent(saveButton))
                      .addContainerGap())
      );

      // Sizes the dialog from the preferred sizes above; the constructor positions it only after
      // this.
      pack();
   }

   void onCancel(ActionEvent e) {
      // Only hides the dialog: no validation, no save and no call to the listener.
      setVisible(false);
   }

   void onSave(ActionEvent e) {
      saveConsumption();
   }

   void onNewFieldFocus(FocusEvent e) {
      // Any focus on the new-name field picks the create path, even if the user only tabs through
      // it.
      newConsumptionRadio.setSelected(true);
   }

   // Kategorie

   void onCategoryButton(ActionEvent e) {
      // z stays null, so the detail panel and the table are built without a starting row.
      DataboxZeile z = null;
      InterfacePanelEinstellungen_Detail d = new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorie"), 3421, 0, z);
      PanelEinstellungListeConfig c = d.getConfig();
      // Hides the detail part and fixes the dictionary dialog at 550 by 600 px.
      c.setPanelDetailHide(true);
      c.setDialogSize(new Dimension(550, 600));
      PE_TAB tabelle = new PE_TAB(controller, d, z);
      // The picked row comes back through CategoryListener, which sets categoryCombo.
      DialogEinstellungenDict dlg = new DialogEinstellungenDict(controller, tabelle, new CategoryListener(this));
      dlg.setVisible(true);
   }

   void onFilterFocus(FocusEvent e) {
      selectRadio.setSelected(true);
   }

   void onTableFocus(FocusEvent e) {
      selectRadio.setSelected(true);
   }

   // Star Bewertung
   void onStar1Enter(MouseEvent e) {
   }

   /**
    * These hover hooks, like the others for stars 1 to 5, have empty bodies, so hovering changes
    * nothing here.
    */
   void onStar1Exit(MouseEvent e) {
   }

   void onStar2Enter(MouseEvent e) {
   }

   void onStar2Exit(MouseEvent e) {
   }

   void onStar3Enter(MouseEvent e) {
   }

   void onStar3Exit(MouseEvent e) {
   }

   void onStar4Enter(MouseEvent e) {
   }

   void onStar4Exit(MouseEvent e) {
   }

   void onStar5Enter(MouseEvent e) {
   }

   void onStar5Exit(MouseEvent e) {
   }

   public boolean isFormInitialisiert() {
      // Read by TmListeners; false during construction and while CategoryListener sets the combo.
      return formInitialized;
   }

   public void feldeGeaendert(int nr) {
      // Number 0 comes from the comment and new-name fields and saves; number 1 comes from
      // filterField and refilters; any other number is ignored.
      if (nr == 0) {
         saveConsumption();
      } else if (nr == 1) {
         applyConsumeFilter();
      }
   }
   // Artikel

   private void applyArticleFilter() {
      // Starts from no conditions so repeated calls do not pile up duplicate id lists.
      articleFilter.removeAllBedingungen();
      List<String> ids = new ArrayList();
      for (DataboxZeile z : (List<DataboxZeile>) positions) {
         // Ids are turned into strings; with no positions the list is empty and the condition
         // holds no ids.
         ids.add(z.getId() + "");
      }
      // All ids go in as a single condition with key -1.
      articleFilter.addBedingung(-1, ids);
      refreshArticles();
   }

   public void refreshArticles() {
      // Guard needed because setupArticleTable calls applyArticleFilter before it assigns
      // articleModel.
      if (articleModel == null) {
         return;
      }
      TmTabelle.refreshTabelle(articleModel, null, articleTable);
   }

   private void setupArticleTable() {
      // Table 3410, view type 2; no buttons or count label are passed, so all of them stay null.
      int tab = 3410;
      int typ = 2;
      JTable table = articleTable;
      String buttonLabel1 = controller.s("hinzufuegen");
      String buttonLabel2 = controller.s("loeschen");
      String buttonLabel3 = controller.s("aendern");
      String buttonLabel4 = controller.s("einstellungen");
      JButton b1 = null;
      JButton b2 = null;
      JButton b3 = null;
      JButton settingsButton = null;
      JLabel anzahlLabel = null;
      articleFilter = new PanelEinstellungListe_Filter_BenDef(controller);
      // Runs before setTabMod, so the model is created with the id condition already in place.
      applyArticleFilter();
      articleModel = TmTabelle.setTabMod(controller, tab, typ, table, articleFilter);
      // anzahlLabel is null here, so the row count is not written.
      if (anzahlLabel != null) {
         int anzahl = table.getRowCount();
         anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, anzahl) + "]");
      }
      // Einstellungs-Popup
      TmTabelle.initEinstPopup(controller, settingsButton, tab, typ, articleModel, table);
      // Hinzufügen, Loeschen, Aendern
      TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tab, typ, articleModel, table), b1, buttonLabel1, b2, buttonLabel2, b3, buttonLabel3, settingsButton, buttonLabel4);
   }
   //Konsum

   private void applyConsumeFilter() {
      // Conditions are rebuilt on every call, so clearing the field removes the previous filter.
      consumeFilter.removeAllBedingungen();
      // Trimmed, so "  milk " filters on "milk" and a field of only spaces adds no condition and
      // shows every row.
      String sWert = filterField.getText().trim();
      if (!sWert.isEmpty()) {
         // The text is matched against the filterTypes codes, with 6 as the third argument.
         consumeFilter.addBedingung(filterTypes, sWert, 6);
      }
      refreshConsumeTable();
   }

   public void refreshConsumeTable() {
      // Guard needed because setupConsumeTable calls applyConsumeFilter before consumeModel
      // exists.
      if (consumeModel == null) {
         return;
      }
      TmTabelle.refreshTabelle(consumeModel, null, consumeTable);
      int anz = consumeTable.getRowCount();
      // When the filter leaves exactly one row, it is selected and focused, so a single Enter
      // saves it; with 0 or 2 or more rows nothing is selected.
      if (anz == 1) {
         TmTabelle.selectFirstRow(consumeTable, 0);
         consumeTable.requestFocus();
      }
   }

   private void setupConsumeTable() {
      // Table 3420, view type 1; like the article table, no buttons or count label are supplied.
      int tab = 3420;
      int typ = 1;
      JTable table = consumeTable;
      String buttonLabel1 = controller.s("hinzufuegen");
      String buttonLabel2 = controller.s("loeschen");
      String buttonLabel3 = controller.s("aendern");
      String buttonLabel4 = controller.s("einstellungen");
      JButton b1 = null;
      JButton b2 = null;
      JButton b3 = null;
      JButton settingsButton = null;
      JLabel anzahlLabel = null;
      consumeFilter = new PanelEinstellungListe_Filter_BenDef(controller);
      // Applied before setTabMod, so the first load already honours any filter text.
      applyConsumeFilter();
      // From here on refreshConsumeTable actually refreshes and getObjNachIndex can resolve
      // selected rows.
      consumeModel = TmTabelle.setTabMod(controller, tab, typ, table, consumeFilter);
      if (anzahlLabel != null) {
         int anzahl = table.getRowCount();
         anzahlLabel.setText("[" + TmZahl.getZahlToString(controller, anzahl) + "]");
      }
      // Einstellungs-Popup
      TmTabelle.initEinstPopup(controller, settingsButton, tab, typ, consumeModel, table);
      // Hinzufügen, Loeschen, Aendern
      TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tab, typ, consumeModel, table), b1, buttonLabel1, b2, buttonLabel2, b3, buttonLabel3, settingsButton, buttonLabel4);
   }

   final void saveConsumption() {
      // Invalid input returns early, leaving the dialog open with the error message shown.
      if (!validateInput()) {
         return;
      }
      DataboxZeile konsumEintrag = null;
      if (newConsumptionRadio.isSelected()) {
         // Creates the entry from the typed name and the current combo value.
         konsumEintrag = ConsumeUtils.createConsumption(controller, newConsumptionField.getText(), TmUtils.getComboValue(categoryCombo));
      } else {
         int anz = consumeTable.getSelectedRows().length;
         // Rechecks the selection count, so a missing or multiple selection returns without
         // saving.
         if (anz != 1) {
            return;
         }
         int row = consumeTable.getSelectedRows()[0];
         // The selected view row is resolved to its DataboxZeile through consumeModel.
         konsumEintrag = consumeModel.getObjNachIndex(row);
      }
      String comment = commentField.getText();
      // Comment and rating are read once and applied to every position, so three positions all get
      // the same comment and stars.
      int rating = starRating.getRating();
      for (DataboxZeile z : (List<DataboxZeile>) positions) {
         // The price comes from column 24 and is parsed without throwing.
         TmBetrag preis = TmBetrag.parseDbToTmbetrag_OhneException(z.get(24));
         ConsumeUtils.updateConsumption(controller, z, preis, konsumEintrag, comment, rating);
      }
      // The caller is notified once, after all positions are updated, and receives the same list
      // it passed in.
      listener.updateListener(positions);
      // Hidden only after a successful save; validation failures keep the dialog open.
      setVisible(false);
   }
   /**
    * Groups the two source radio buttons so exactly one is selected at a time.
    */
   private ButtonGroup sourceGroup;
   private JButton cancelButton;
   private JButton saveButton;
   private JButton folderButton;
   private JButton starButton1;
   private JButton starButton2;
   private JButton starButton3;
   private JButton starButton4;
   private JButton starButton5;
   /**
    * Package-visible and raw-typed because CategoryListener sets its item directly.
    */
   JComboBox categoryCombo;
   private JTable articleTable;
   private JTable consumeTable;
   private JLabel ratingLabel;
   private JLabel categoryLabel;
   private JLabel filterLabel;
   private JLabel commentLabel;
   private JPanel articlePanel;
   private JPanel consumptionPanel;
   private JPanel starPanel;
   private JRadioButton newConsumptionRadio;
   private JRadioButton selectRadio;
   private JScrollPane consumeScroll;
   private JScrollPane articleScroll;
   private JTextField commentField;
   private JTextField newConsumptionField;
   private JTextField filterField;
}
