/*
 * Receives the picker's selection as a plain Object and casts it to a row for showInvoiceRow; any
 * other type throws ClassCastException.
 */
package rallevia.address;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * The address row picked in the invoice picker fills the invoice fields.
 */
class InvoiceSelectionHandler implements IListener
{
    final AddressEditPanel panel;

    InvoiceSelectionHandler(AddressEditPanel panel)
    {
        this.panel = panel;
    }

    public void updateListener(Object auswahl)
    {
        panel.showInvoiceRow((DataboxZeile) auswahl);
    }
}
