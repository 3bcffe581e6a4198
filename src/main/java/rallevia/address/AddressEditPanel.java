/*
 * Shows and edits two postal addresses, one for delivery and one for invoicing, side by side in a
 * form that reads from and writes to fixed columns 73 to 94 of a DataboxZeile. The constructor
 * builds the Swing components, replaces the built-in labels with translated text, clears the
 * fields and pre-fills the delivery side from the first matching row of data table 3405, then
 * overwrites everything from the given row and disables the address text fields. Address data
 * enters the fields only by loading a row, by the default lookup or by the folder-button picker
 * dialogs, and deliveryId and invoiceId travel with the text fields back into the row. Ticking or
 * unticking the invoice checkbox reaches feldeGeaendert with index 5, which either clears the
 * invoice side or fills it from a default or the picker.
 */
package rallevia.address;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;
import rallevia.app.dict.address.AddressDictionary;

/**
 * Implements TmListenersInterface so that registerListeners can route the invoice checkbox to
 * feldeGeaendert with its own index, separate from the editPanel notifications.
 */
public class AddressEditPanel extends JPanel implements TmListenersInterface
{
    /**
     * Static, so every instance shares it; each constructor call rewrites it with the translation
     * of "adresse", and the value from the most recently built panel wins.
     */
    public static String addressTitle;
    private Controller controller;
    /**
     * Target of the index-0 listeners on every data field and the checkbox; it is not notified by
     * this class directly.
     */
    private InterfacePanel_Edit editPanel;
    /**
     * Set to the constructor argument and replaced by whatever row saveToRow receives, so after a
     * save it refers to the row last written.
     */
    private DataboxZeile row;
    private int rowIndex;
    /**
     * False during the whole constructor and set true only as its last step, so
     * isFormInitialisiert can tell construction apart from later edits.
     */
    boolean formInitialised = false;
    /**
     * Address id that saveToRow writes to column 74; it starts at -1 and changes when fillFromRow
     * parses column 74 or showDeliveryRow takes an address row's id.
     */
    private int deliveryId = -1;
    private int invoiceId = -1;

    public AddressEditPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int rowIndex)
    {
        // Components must exist before anything else, because every later step in the constructor
        // reads or writes them.
        buildComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.rowIndex = rowIndex;
        // Clears all fields and may fill the delivery side from the stored default, so it has to
        // run before fillFromRow; the row values then take precedence, and with a null row the
        // cleared or default values remain.
        applyTranslations();
        fillFromRow(row);
        // Listeners are attached only after the fields hold their starting values.
        registerListeners();
        // Both address sides are disabled after filling, so their content can afterwards change
        // only through the pickers, the default lookups or another fillFromRow.
        disableDeliveryFields();
        disableInvoiceFields();
        formInitialised = true;
    }

    /**
     * Besides translating the captions, this wipes the designer placeholder texts such as
     * "jTextField11" from every field, resets the checkbox to unticked, and ends by loading the
     * default delivery address.
     */
    private void applyTranslations()
    {
        // Looked up through controller.s with a key string; every label below follows the same
        // pattern and appends a colon to the translated text.
        addressTitle = controller.s("adresse");
        ((TitledBorder) deliveryPanel.getBorder()).setTitle(controller.s("lieferadresse"));
        deliveryNameLabel.setText(controller.s("bezeichnung") + ":");
        deliveryRecipient1Label.setText(controller.s("empfaenger1") + ":");
        deliveryRecipient2Label.setText(controller.s("empfaenger2") + ":");
        deliveryStreetLabel.setText(controller.s("strasse,_hausnummer") + ":");
        deliveryZipLabel.setText(controller.s("plz") + ":");
        deliveryCityLabel.setText(controller.s("ort") + ":");
        deliveryProvinceLabel.setText(controller.s("provinz") + ":");
        deliveryCountryLabel.setText(controller.s("land") + ":");
        deliveryRemarkLabel.setText(controller.s("bemerkung") + ":");

        ((TitledBorder) invoicePanel.getBorder()).setTitle(controller.s("rechnungsadresse"));
        differentInvoiceCheck.setText(controller.s("abweichender_rechnungsempfaenger"));
        invoiceNameLabel.setText(controller.s("bezeichnung") + ":");
        invoiceRecipient1Label.setText(controller.s("empfaenger1") + ":");
        invoiceRecipient2Label.setText(controller.s("empfaenger2") + ":");
        invoiceStreetLabel.setText(controller.s("strasse,_hausnummer") + ":");
        invoiceZipLabel.setText(controller.s("plz") + ":");
        invoiceCityLabel.setText(controller.s("ort") + ":");
        invoiceProvinceLabel.setText(controller.s("provinz") + ":");
        invoiceCountryLabel.setText(controller.s("land") + ":");
        // The remark area and all address fields are emptied here, so no placeholder text survives
        // even when the row passed in is null.
        remarkArea.setText("");
        // TmTextArea.turnOffTabs is applied to the multi-line remark area only; the single-line
        // text fields get no such call.
        TmTextArea.turnOffTabs(remarkArea);
        deliveryNameField.setText("");
        deliveryRecipient1Field.setText("");
        deliveryRecipient2Field.setText("");
        deliveryStreetField.setText("");
        deliveryHouseNumberField.setText("");
        deliveryZipField.setText("");
        deliveryCityField.setText("");
        deliveryProvinceField.setText("");
        deliveryCountryField.setText("");

        differentInvoiceCheck.setSelected(false);
        invoiceNameField.setText("");
        invoiceRecipient1Field.setText("");
        invoiceRecipient2Field.setText("");
        invoiceStreetField.setText("");
        invoiceHouseNumberField.setText("");
        invoiceZipField.setText("");
        invoiceCityField.setText("");
        invoiceProvinceField.setText("");
        invoiceCountryField.setText("");
        // Must stay after the clearing above, or the default delivery values would be wiped again
        // straight away.
        loadDefaultDelivery();
    }

    /**
     * Copies a row into the form using the same column layout that saveToRow writes, so a fill
     * followed by a save returns the same column values apart from what the user changed in the
     * form.
     */
    public void fillFromRow(DataboxZeile row)
    {
        // A null row leaves the form as the constructor prepared it, with cleared fields plus any
        // default delivery address.
        if (row == null)
        {
            return;
        }
        // Column 73 holds the remark, 74 the delivery id, 75 to 83 the nine delivery text fields,
        // 84 the checkbox, 85 the invoice id and 86 to 94 the nine invoice text fields.
        remarkArea.setText(row.get(73));
        // The id column is converted through TmUtils.pars with -1 as the second argument, matching
        // the -1 the field starts with.
        deliveryId = TmUtils.pars(row.get(74), -1);
        deliveryNameField.setText(row.get(75));
        deliveryRecipient1Field.setText(row.get(76));
        deliveryRecipient2Field.setText(row.get(77));
        deliveryStreetField.setText(row.get(78));
        deliveryHouseNumberField.setText(row.get(79));
        deliveryZipField.setText(row.get(80));
        deliveryCityField.setText(row.get(81));
        deliveryProvinceField.setText(row.get(82));
        deliveryCountryField.setText(row.get(83));
        // TmUtils.setCheckboxItem sets the checkbox state from the column 84 text; saveToRow
        // writes it back through TmUtils.getCheckboxValue.
        TmUtils.setCheckboxItem(row.get(84), differentInvoiceCheck);
        // Column 85 is converted the same way as column 74, with -1 as the second argument.
        invoiceId = TmUtils.pars(row.get(85), -1);
        invoiceNameField.setText(row.get(86));
        invoiceRecipient1Field.setText(row.get(87));
        invoiceRecipient2Field.setText(row.get(88));
        invoiceStreetField.setText(row.get(89));
        invoiceHouseNumberField.setText(row.get(90));
        invoiceZipField.setText(row.get(91));
        invoiceCityField.setText(row.get(92));
        invoiceProvinceField.setText(row.get(93));
        invoiceCountryField.setText(row.get(94));
    }

    /**
     * Writes the form back into the given row and makes that row the one this panel refers to; the
     * column positions must stay in step with fillFromRow.
     */
    public void saveToRow(DataboxZeile row)
    {
        this.row = row;
        this.row.set(73, remarkArea.getText());
        // The ids are written as ints, not as text, and are not taken from any text field.
        this.row.set(74, deliveryId);
        this.row.set(75, deliveryNameField.getText());
        this.row.set(76, deliveryRecipient1Field.getText());
        this.row.set(77, deliveryRecipient2Field.getText());
        this.row.set(78, deliveryStreetField.getText());
        this.row.set(79, deliveryHouseNumberField.getText());
        this.row.set(80, deliveryZipField.getText());
        this.row.set(81, deliveryCityField.getText());
        this.row.set(82, deliveryProvinceField.getText());
        this.row.set(83, deliveryCountryField.getText());
        // The checkbox state is stored through TmUtils.getCheckboxValue, the counterpart of the
        // setCheckboxItem call in fillFromRow.
        this.row.set(84, TmUtils.getCheckboxValue(differentInvoiceCheck));
        this.row.set(85, invoiceId);
        this.row.set(86, invoiceNameField.getText());
        this.row.set(87, invoiceRecipient1Field.getText());
        this.row.set(88, invoiceRecipient2Field.getText());
        this.row.set(89, invoiceStreetField.getText());
        this.row.set(90, invoiceHouseNumberField.getText());
        this.row.set(91, invoiceZipField.getText());
        this.row.set(92, invoiceCityField.getText());
        this.row.set(93, invoiceProvinceField.getText());
        this.row.set(94, invoiceCountryField.getText());
    }

    /**
     * Creates a new FehlerMeldungController for the controller on every call; when it reports an
     * error the message is shown and false is returned, otherwise true.
     */
    private boolean isInputValid()
    {
        FehlerMeldungController fehlerController = new FehlerMeldungController(controller);
        if (fehlerController.istFehlerhaft())
        {
            fehlerController.showFehlermeldung();
            return false;
        }
        return true;
    }

    private void registerListeners()
    {
        // Each data field and the checkbox are bound to editPanel with index 0, so editPanel is
        // notified about changes to any of them.
        TmListeners.initListener(editPanel, remarkArea, 0);
        TmListeners.initListener(editPanel, deliveryNameField, 0);
        TmListeners.initListener(editPanel, deliveryRecipient1Field, 0);
        TmListeners.initListener(editPanel, deliveryRecipient2Field, 0);
        TmListeners.initListener(editPanel, deliveryStreetField, 0);
        TmListeners.initListener(editPanel, deliveryHouseNumberField, 0);
        TmListeners.initListener(editPanel, deliveryZipField, 0);
        TmListeners.initListener(editPanel, deliveryCityField, 0);
        TmListeners.initListener(editPanel, deliveryProvinceField, 0);
        TmListeners.initListener(editPanel, deliveryCountryField, 0);
        TmListeners.initListener(editPanel, differentInvoiceCheck, 0);
        TmListeners.initListener(editPanel, invoiceNameField, 0);
        TmListeners.initListener(editPanel, invoiceRecipient1Field, 0);
        TmListeners.initListener(editPanel, invoiceRecipient2Field, 0);
        TmListeners.initListener(editPanel, invoiceStreetField, 0);
        TmListeners.initListener(editPanel, invoiceHouseNumberField, 0);
        TmListeners.initListener(editPanel, invoiceZipField, 0);
        TmListeners.initListener(editPanel, invoiceCityField, 0);
        TmListeners.initListener(editPanel, invoiceProvinceField, 0);
        TmListeners.initListener(editPanel, invoiceCountryField, 0);

        // The checkbox gets a second binding, to this panel with index 5, which is the value
        // feldeGeaendert checks for to update the invoice side.
        TmListeners.initListener(this, differentInvoiceCheck, 5);
    }

    /**
     * Creates and lays out every component; the German label texts and placeholder field texts set
     * here are all replaced later by applyTranslations.
     */
    private void buildComponents()
    {

        contentPanel = new JPanel();
        deliveryWrapPanel = new JPanel();
        deliveryPanel = new JPanel();
        deliveryNameLabel = new JLabel();
        deliveryRecipient1Label = new JLabel();
        deliveryRecipient2Label = new JLabel();
        deliveryStreetLabel = new JLabel();
        deliveryNameField = new JTextField();
        deliveryRecipient1Field = new JTextField();
        deliveryRecipient2Field = new JTextField();
        deliveryStreetField = new JTextField();
        deliveryZipLabel = new JLabel();
        deliveryProvinceLabel = new JLabel();
        deliveryCountryLabel = new JLabel();
        deliveryRemarkLabel = new JLabel();
        remarkScrollPane = new JScrollPane();
        remarkArea = new JTextArea();
        deliveryProvinceField = new JTextField();
        deliveryCountryField = new JTextField();
        deliveryFolderButton = new JButton();
        deliveryHouseNumberField = new JTextField();
        deliveryZipField = new JTextField();
        deliveryCityLabel = new JLabel();
        deliveryCityField = new JTextField();
        invoiceWrapPanel = new JPanel();
        invoicePanel = new JPanel();
        invoiceNameLabel = new JLabel();
        invoiceRecipient1Label = new JLabel();
        invoiceRecipient2Label = new JLabel();
        invoiceStreetLabel = new JLabel();
        invoiceNameField = new JTextField();
        invoiceRecipient1Field = new JTextField();
        invoiceRecipient2Field = new JTextField();
        invoiceStreetField = new JTextField();
        invoiceZipLabel = new JLabel();
        invoiceProvinceLabel = new JLabel();
        invoiceCountryLabel = new JLabel();
        invoiceProvinceField = new JTextField();
        invoiceCountryField = new JTextField();
        invoiceFolderButton = new JButton();
        invoiceHouseNumberField = new JTextField();
        invoiceZipField = new JTextField();
        invoiceCityLabel = new JLabel();
        invoiceCityField = new JTextField();
        differentInvoiceCheck = new JCheckBox();

        // One row, two equal cells: the delivery block is added first and so sits on the left, the
        // invoice block on the right.
        contentPanel.setLayout(new GridLayout(1, 2));

        deliveryPanel.setBorder(BorderFactory.createTitledBorder("Lieferadresse"));

        deliveryNameLabel.setText("Bezeichnung:");

        deliveryRecipient1Label.setText("Empf\u00e4nger 1:");

        deliveryRecipient2Label.setText("Empf\u00e4nger 2:");

        deliveryStreetLabel.setText("Stra\u00dfe, Hausnummer:");

        // Placeholder text only; applyTranslations clears it before the panel is used.
        deliveryNameField.setText("jTextField11");

        deliveryRecipient1Field.setText("jTextField12");

        deliveryRecipient2Field.setText("jTextField13");

        deliveryStreetField.setText("jTextField14");

        deliveryZipLabel.setText("PLZ:");

        deliveryProvinceLabel.setText("Provinz:");

        deliveryCountryLabel.setText("Land:");

        deliveryRemarkLabel.setText("Bemerkung:");

        // The remark area wraps at word boundaries and takes the text-field font from UIManager,
        // so it looks like the single-line fields around it.
        remarkArea.setColumns(20);
        remarkArea.setFont(UIManager.getFont("TextField.font"));
        remarkArea.setLineWrap(true);
        remarkArea.setRows(1);
        remarkArea.setWrapStyleWord(true);
        remarkScrollPane.setViewportView(remarkArea);

        deliveryProvinceField.setText("jTextField18");

        deliveryCountryField.setText("jTextField19");

        // The folder icon is read from the classpath resource "/16_16/folder16.png"; the button
        // opens the delivery picker through a DeliveryPickerListener bound to this panel.
        deliveryFolderButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
        deliveryFolderButton.addActionListener(new DeliveryPickerListener(this));

        deliveryCityLabel.setText("Ort:");

        deliveryCityField.setText("jTextField17");

        // Two columns are built: labels aligned to their right edge in the first, fields in the
        // second with an UNRELATED gap between them.
        GroupLayout deliveryLayout = new GroupLayout(deliveryPanel);
        deliveryPanel.setLayout(deliveryLayout);
        // In the field column the house number and zip fields are fixed at 100 pixels and the
        // folder button at 28 pixels, while the street, name and city fields take the remaining
        // width.
        deliveryLayout.setHorizontalGroup(
            deliveryLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(deliveryLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(deliveryRemarkLabel)
                        .addComponent(deliveryCountryLabel)
                        .addComponent(deliveryProvinceLabel)
                        .addComponent(deliveryZipLabel)
                        .addComponent(deliveryStreetLabel)
                        .addComponent(deliveryRecipient2Label)
                        .addComponent(deliveryRecipient1Label)
                        .addComponent(deliveryNameLabel))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, deliveryLayout.createSequentialGroup()
                            .addComponent(deliveryStreetField)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(deliveryHouseNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addComponent(remarkScrollPane)
                        .addGroup(deliveryLayout.createSequentialGroup()
                            .addComponent(deliveryNameField)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(deliveryFolderButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                        .addComponent(deliveryRecipient1Field)
                        .addGroup(deliveryLayout.createSequentialGroup()
                            .addComponent(deliveryZipField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(deliveryCityLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(deliveryCityField, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE))
                        .addComponent(deliveryRecipient2Field)
                        .addComponent(deliveryProvinceField)
                        .addComponent(deliveryCountryField))
                    .addContainerGap())
        );
        // Rows are stacked top to bottom with each label sharing a baseline with its field; the
        // remark scroll pane has a fixed height of 81 pixels and the closing container gap can
        // grow, so extra height goes below the fields.
        deliveryLayout.setVerticalGroup(
            deliveryLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(deliveryLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(deliveryNameLabel)
                            .addComponent(deliveryNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(deliveryFolderButton))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(deliveryRecipient1Label)
                        .addComponent(deliveryRecipient1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(deliveryRecipient2Label)
                        .addComponent(deliveryRecipient2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(deliveryStreetLabel)
                        .addComponent(deliveryStreetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(deliveryHouseNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(deliveryCityLabel)
                            .addComponent(deliveryCityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(deliveryZipLabel)
                            .addComponent(deliveryZipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(deliveryProvinceLabel)
                        .addComponent(deliveryProvinceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(deliveryCountryLabel)
                        .addComponent(deliveryCountryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(deliveryLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(deliveryRemarkLabel)
                        .addComponent(remarkScrollPane, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The wrapper adds a container gap on the left and top, lets the titled panel stretch to
        // full width, and keeps it at its preferred height at the top of its grid cell.
        GroupLayout deliveryWrapLayout = new GroupLayout(deliveryWrapPanel);
        deliveryWrapPanel.setLayout(deliveryWrapLayout);
        deliveryWrapLayout.setHorizontalGroup(
            deliveryWrapLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(deliveryWrapLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(deliveryPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        deliveryWrapLayout.setVerticalGroup(
            deliveryWrapLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(deliveryWrapLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(deliveryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Added first, so it occupies the left cell of the 1 by 2 grid.
        contentPanel.add(deliveryWrapPanel);

        invoicePanel.setBorder(BorderFactory.createTitledBorder("Rechnungsadresse"));

        invoiceNameLabel.setText("Bezeichnung:");

        invoiceRecipient1Label.setText("Empf\u00e4nger 1:");

        invoiceRecipient2Label.setText("Empf\u00e4nger 2:");

        invoiceStreetLabel.setText("Stra\u00dfe, Hausnummer:");

        invoiceZipLabel.setText("PLZ:");

        invoiceProvinceLabel.setText("Provinz:");

        invoiceCountryLabel.setText("Land:");

        invoiceFolderButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
        invoiceFolderButton.addActionListener(new InvoicePickerListener(this));

        invoiceCityLabel.setText("Ort:");

        // Placed above the invoice name row; the flexible gap of 0 to 86 pixels after it lets its
        // row widen with the panel.
        differentInvoiceCheck.setText("Abweichende Rechnungsadresse");

        GroupLayout invoiceLayout = new GroupLayout(invoicePanel);
        invoicePanel.setLayout(invoiceLayout);
        // Mirrors the delivery layout without a remark row and with the checkbox at the top of the
        // field column; the invoice city field has no explicit size, unlike its delivery
        // counterpart.
        invoiceLayout.setHorizontalGroup(
            invoiceLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(invoiceLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(invoiceCountryLabel)
                        .addComponent(invoiceProvinceLabel)
                        .addComponent(invoiceZipLabel)
                        .addComponent(invoiceStreetLabel)
                        .addComponent(invoiceRecipient2Label)
                        .addComponent(invoiceRecipient1Label)
                        .addComponent(invoiceNameLabel))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(invoiceLayout.createSequentialGroup()
                            .addComponent(differentInvoiceCheck)
                            .addGap(0, 86, Short.MAX_VALUE))
                        .addGroup(Alignment.TRAILING, invoiceLayout.createSequentialGroup()
                            .addComponent(invoiceStreetField)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(invoiceHouseNumberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(invoiceLayout.createSequentialGroup()
                            .addComponent(invoiceNameField)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(invoiceFolderButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                        .addComponent(invoiceRecipient1Field)
                        .addGroup(invoiceLayout.createSequentialGroup()
                            .addComponent(invoiceZipField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(invoiceCityLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(invoiceCityField))
                        .addComponent(invoiceRecipient2Field)
                        .addComponent(invoiceProvinceField)
                        .addComponent(invoiceCountryField))
                    .addContainerGap())
        );
        // The zip label, zip field, city label and city field share one baseline row here, whereas
        // the delivery panel nests city and zip in two parallel baseline groups.
        invoiceLayout.setVerticalGroup(
            invoiceLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(invoiceLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(differentInvoiceCheck)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(invoiceLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(invoiceNameLabel)
                            .addComponent(invoiceNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(invoiceFolderButton))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(invoiceRecipient1Label)
                        .addComponent(invoiceRecipient1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(invoiceRecipient2Label)
                        .addComponent(invoiceRecipient2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(invoiceStreetLabel)
                        .addComponent(invoiceStreetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(invoiceHouseNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(invoiceZipLabel)
                        .addComponent(invoiceZipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(invoiceCityLabel)
                        .addComponent(invoiceCityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(invoiceProvinceLabel)
                        .addComponent(invoiceProvinceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(invoiceLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(invoiceCountryLabel)
                        .addComponent(invoiceCountryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Same wrapper arrangement as for the delivery panel: a gap on the left and top, full
        // width, and preferred height at the top.
        GroupLayout invoiceWrapLayout = new GroupLayout(invoiceWrapPanel);
        invoiceWrapPanel.setLayout(invoiceWrapLayout);
        invoiceWrapLayout.setHorizontalGroup(
            invoiceWrapLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(invoiceWrapLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(invoicePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        invoiceWrapLayout.setVerticalGroup(
            invoiceWrapLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(invoiceWrapLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(invoicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Second add, so it fills the right cell of the grid.
        contentPanel.add(invoiceWrapPanel);

        // The panel itself holds only contentPanel, preferred 1150 pixels wide with a flexible gap
        // of 0 to 41 pixels after it; vertically it prefers 454 pixels and may grow without limit.
        GroupLayout contentLayout = new GroupLayout(this);
        setLayout(contentLayout);
        contentLayout.setHorizontalGroup(
            contentLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(contentLayout.createSequentialGroup()
                    .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 1150, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 41, Short.MAX_VALUE))
        );
        contentLayout.setVerticalGroup(
            contentLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
        );
    }

    /**
     * Opens a single-selection address dialog for the delivery side; the event argument is not
     * read.
     */
    void openDeliveryPicker(ActionEvent evt)
    {
        // The constructor arguments 2 and -1 are passed through to AddressDictionary unchanged;
        // the invoice picker uses the same values.
        InterfaceFuerDict d = new AddressDictionary(controller, 2,-1);
        d.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The selection result goes to a DeliverySelectionHandler bound to this panel, which is
        // how the picked address gets back to this form.
        DialogSelectAusDict s = new DialogSelectAusDict(controller, d, new DeliverySelectionHandler(this));
        // The dictionary is linked back to its dialog after the dialog is built, because the
        // dialog needs the dictionary in its constructor.
        d.setParentDialog(s);
        // A fixed 600 by 700 dialog size is set before showDia is called.
        s.setDialogDimension(new Dimension(600, 700));
        s.showDia();
    }

    /**
     * Loads an address-table row into the delivery side: getId becomes deliveryId and columns 4 to
     * 12 go to name, recipient 1, recipient 2, street, house number, zip, city, province and
     * country, in that order.
     */
    final void showDeliveryRow(DataboxZeile zeile)
    {
        // Overwrites any id taken from column 74, so a later saveToRow stores this address's id.
        deliveryId = zeile.getId();
        deliveryNameField.setText(zeile.get(4));
        deliveryRecipient1Field.setText(zeile.get(5));
        deliveryRecipient2Field.setText(zeile.get(6));
        deliveryStreetField.setText(zeile.get(7));
        deliveryHouseNumberField.setText(zeile.get(8));
        deliveryZipField.setText(zeile.get(9));
        deliveryCityField.setText(zeile.get(10));
        deliveryProvinceField.setText(zeile.get(11));
        deliveryCountryField.setText(zeile.get(12));
    }

    /**
     * Same dialog as the delivery picker, but the result goes to an InvoiceSelectionHandler;
     * feldeGeaendert calls it with a null event, which this method never reads.
     */
    void openInvoicePicker(ActionEvent evt)
    {
        InterfaceFuerDict d = new AddressDictionary(controller, 2, -1);
        d.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict s = new DialogSelectAusDict(controller, d, new InvoiceSelectionHandler(this));
        d.setParentDialog(s);
        s.setDialogDimension(new Dimension(600, 700));
        s.showDia();
    }

    /**
     * Uses the same column mapping as showDeliveryRow, columns 4 to 12 plus getId, but fills the
     * invoice side.
     */
    final void showInvoiceRow(DataboxZeile zeile)
    {
        invoiceId = zeile.getId();
        invoiceNameField.setText(zeile.get(4));
        invoiceRecipient1Field.setText(zeile.get(5));
        invoiceRecipient2Field.setText(zeile.get(6));
        invoiceStreetField.setText(zeile.get(7));
        invoiceHouseNumberField.setText(zeile.get(8));
        invoiceZipField.setText(zeile.get(9));
        invoiceCityField.setText(zeile.get(10));
        invoiceProvinceField.setText(zeile.get(11));
        invoiceCountryField.setText(zeile.get(12));
    }

    /**
     * Passes false to TmTextEdit.setEnabled for all nine delivery text fields; the remark area is
     * not included and is left as it is.
     */
    private void disableDeliveryFields()
    {
        TmTextEdit.setEnabled(deliveryNameField, false);
        TmTextEdit.setEnabled(deliveryRecipient1Field, false);
        TmTextEdit.setEnabled(deliveryRecipient2Field, false);
        TmTextEdit.setEnabled(deliveryStreetField, false);
        TmTextEdit.setEnabled(deliveryHouseNumberField, false);
        TmTextEdit.setEnabled(deliveryZipField, false);
        TmTextEdit.setEnabled(deliveryCityField, false);
        TmTextEdit.setEnabled(deliveryProvinceField, false);
        TmTextEdit.setEnabled(deliveryCountryField, false);
    }

    /**
     * Same as for the delivery side, covering all nine invoice text fields in a different order;
     * the checkbox is not included.
     */
    private void disableInvoiceFields()
    {
        TmTextEdit.setEnabled(invoiceNameField, false);
        TmTextEdit.setEnabled(invoiceRecipient1Field, false);
        TmTextEdit.setEnabled(invoiceRecipient2Field, false);
        TmTextEdit.setEnabled(invoiceStreetField, false);
        TmTextEdit.setEnabled(invoiceProvinceField, false);
        TmTextEdit.setEnabled(invoiceCountryField, false);
        TmTextEdit.setEnabled(invoiceHouseNumberField, false);
        TmTextEdit.setEnabled(invoiceZipField, false);
        TmTextEdit.setEnabled(invoiceCityField, false);
    }

    /**
     * Returns false while the constructor is still running and true after it has finished.
     */
    public boolean isFormInitialisiert()
    {
        return formInitialised;
    }

    /**
     * Reacts to notifications from the listener bindings by index: 0 runs the delivery validation
     * and 5 handles the invoice checkbox; any other index does nothing.
     */
    @Override
    public void feldeGeaendert(int index)
    {
        if (index == 0)
        {
            validateDelivery();
        } else if (index == 5)              // differentInvoiceCheck
        {
            // Unticking clears every invoice field and resets invoiceId to -1, so a later save
            // writes an empty invoice address with id -1.
            if (!differentInvoiceCheck.isSelected())
            {
                invoiceId = -1;
                invoiceNameField.setText("");
                invoiceRecipient1Field.setText("");
                invoiceRecipient2Field.setText("");
                invoiceStreetField.setText("");
                invoiceProvinceField.setText("");
                invoiceCountryField.setText("");
                invoiceHouseNumberField.setText("");
                invoiceZipField.setText("");
                invoiceCityField.setText("");
            } else
            {
                // Ticking first tries the stored default invoice address; if one is found it sets
                // invoiceId and the fields.
                loadDefaultInvoice();
                // When no default was found and invoiceId is still -1, for example after an
                // earlier untick reset it, the user is asked to pick an address instead; an id
                // left over from fillFromRow skips the picker.
                if (invoiceId == -1)
                {
                    openInvoicePicker(null);
                }
            }
        }
    }

    /**
     * Runs isInputValid for its side effect of showing the error message; the result does not
     * change anything else in this form.
     */
    private void validateDelivery()
    {
        if (!isInputValid())
        {
            return;
        }
    }

    // takes the first stored address with column 15 == "-1" that is flagged "J" in column 13
    private void loadDefaultDelivery()
    {
        // Stays null when no row matches, in which case the delivery fields keep their current
        // values.
        DataboxZeile defaultDelivery = null;
        // Rows of data table 3405 are scanned in order, and break stops at the first match, so
        // table order decides which default wins when several rows are flagged.
        for (DataboxZeile r : controller.getData().getTabelle(3405, 0).getZeilen())
        {
            if (r.get(15).equals("-1") && r.get(13).equals("J"))
            {
                defaultDelivery = r;
                break;
            }
        }
        // Only a found row is shown, through the same showDeliveryRow path the address layout
        // relies on.
        if (defaultDelivery != null)
        {
            showDeliveryRow(defaultDelivery);
        }
    }

    // takes the first stored address with column 15 == "-1" that is flagged "J" in column 14
    private void loadDefaultInvoice()
    {
        // Same lookup as loadDefaultDelivery, but checks column 14 for the "J" flag instead of
        // column 13.
        DataboxZeile defaultInvoice = null;
        for (DataboxZeile r : controller.getData().getTabelle(3405, 0).getZeilen())
        {
            if (r.get(15).equals("-1") && r.get(14).equals("J"))
            {
                defaultInvoice = r;
                break;
            }
        }
        // When no flagged row exists, invoiceId is left unchanged, which is what feldeGeaendert
        // tests right after this call.
        if (defaultInvoice != null)
        {
            showInvoiceRow(defaultInvoice);
        }
    }

    String getDeliveryName()
    {
        return deliveryNameField.getText();
    }

    String getDeliveryRecipient1()
    {
        return deliveryRecipient1Field.getText();
    }

    String getDeliveryRecipient2()
    {
        return deliveryRecipient2Field.getText();
    }

    /**
     * Joins street and house number with one space, for example "Main Street" and "5" give "Main
     * Street 5"; an empty house number leaves a trailing space, "Main Street ".
     */
    String getDeliveryStreet()
    {
        return deliveryStreetField.getText() + " " + deliveryHouseNumberField.getText();
    }

    /**
     * Zip and city are joined the same way, for example "12345" and "Springfield" give "12345
     * Springfield".
     */
    String getDeliveryZipCity()
    {
        return deliveryZipField.getText() + " " + deliveryCityField.getText();
    }

    @SuppressWarnings("unused")
	String getDeliveryProvince()
    {
        return deliveryProvinceField.getText();
    }

    @SuppressWarnings("unused")
	String getDeliveryCountry()
    {
        return deliveryCountryField.getText();
    }

    @SuppressWarnings("unused")
	String getRemark()
    {
        return remarkArea.getText();
    }

    /**
     * Returns the translated text for the "ja" or "nein" key depending on the checkbox state, not
     * the value stored in column 84.
     */
    @SuppressWarnings("unused")
	String getDifferentInvoiceText()
    {
        if (differentInvoiceCheck.isSelected())
        {
            return controller.s("ja");
        } else
        {
            return controller.s("nein");
        }
    }

    String getInvoiceName()
    {
        return invoiceNameField.getText();
    }

    String getInvoiceRecipient1()
    {
        return invoiceRecipient1Field.getText();
    }

    String getInvoiceRecipient2()
    {
        return invoiceRecipient2Field.getText();
    }

    /**
     * Same joining rule as getDeliveryStreet, applied to the invoice fields.
     */
    String getInvoiceStreet()
    {
        return invoiceStreetField.getText() + " " + invoiceHouseNumberField.getText();
    }

    /**
     * Same zip-and-city joining as the delivery side, separated by one space.
     */
    String getInvoiceZipCity()
    {
        return invoiceZipField.getText() + " " + invoiceCityField.getText();
    }

    @SuppressWarnings("unused")
	String getInvoiceProvince()
    {
        return invoiceProvinceField.getText();
    }

    @SuppressWarnings("unused")
	String getInvoiceCountry()
    {
        return invoiceCountryField.getText();
    }

 

    /**
     * Components created in buildComponents; the layouts, translations and row mapping above all
     * address them through these fields.
     */
    private javax.swing.JPanel contentPanel;
    private javax.swing.JPanel deliveryWrapPanel;
    private javax.swing.JPanel deliveryPanel;
    private javax.swing.JLabel deliveryNameLabel;
    private javax.swing.JLabel deliveryRecipient1Label;
    private javax.swing.JLabel deliveryRecipient2Label;
    private javax.swing.JLabel deliveryStreetLabel;
    private javax.swing.JTextField deliveryNameField;
    private javax.swing.JTextField deliveryRecipient1Field;
    private javax.swing.JTextField deliveryRecipient2Field;
    private javax.swing.JTextField deliveryStreetField;
    private javax.swing.JLabel deliveryZipLabel;
    private javax.swing.JLabel deliveryProvinceLabel;
    private javax.swing.JLabel deliveryCountryLabel;
    private javax.swing.JLabel deliveryRemarkLabel;
    private javax.swing.JScrollPane remarkScrollPane;
    private javax.swing.JTextArea remarkArea;
    private javax.swing.JTextField deliveryProvinceField;
    private javax.swing.JTextField deliveryCountryField;
    private javax.swing.JButton deliveryFolderButton;
    private javax.swing.JTextField deliveryHouseNumberField;
    private javax.swing.JTextField deliveryZipField;
    private javax.swing.JLabel deliveryCityLabel;
    private javax.swing.JTextField deliveryCityField;
    private javax.swing.JPanel invoiceWrapPanel;
    private javax.swing.JPanel invoicePanel;
    private javax.swing.JLabel invoiceNameLabel;
    private javax.swing.JLabel invoiceRecipient1Label;
    private javax.swing.JLabel invoiceRecipient2Label;
    private javax.swing.JLabel invoiceStreetLabel;
    private javax.swing.JTextField invoiceNameField;
    private javax.swing.JTextField invoiceRecipient1Field;
    private javax.swing.JTextField invoiceRecipient2Field;
    private javax.swing.JTextField invoiceStreetField;
    private javax.swing.JLabel invoiceZipLabel;
    private javax.swing.JLabel invoiceProvinceLabel;
    private javax.swing.JLabel invoiceCountryLabel;
    private javax.swing.JTextField invoiceProvinceField;
    private javax.swing.JTextField invoiceCountryField;
    private javax.swing.JButton invoiceFolderButton;
    private javax.swing.JTextField invoiceHouseNumberField;
    private javax.swing.JTextField invoiceZipField;
    private javax.swing.JLabel invoiceCityLabel;
    private javax.swing.JTextField invoiceCityField;
    /**
     * Package-private, unlike the other components, and read by feldeGeaendert and
     * getDifferentInvoiceText to decide between the cleared and the filled invoice side.
     */
    JCheckBox differentInvoiceCheck;
   
}
