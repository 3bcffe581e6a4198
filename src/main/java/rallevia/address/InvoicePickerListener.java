/*
 * Forwards the invoice folder button's click, event included, to the panel's openInvoicePicker,
 * keeping only the panel reference.
 */
package rallevia.address;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The invoice folder button opens the stored-address picker.
 */
class InvoicePickerListener implements ActionListener
{
    final AddressEditPanel panel;

    InvoicePickerListener(AddressEditPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.openInvoicePicker(e);
    }
}
