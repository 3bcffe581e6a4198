/*
 * Receives the picker's selection as a plain Object and casts it to a row for showDeliveryRow; any
 * other type throws ClassCastException.
 */
package rallevia.address;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * The address row picked in the delivery picker fills the delivery fields.
 */
class DeliverySelectionHandler implements IListener
{
    final AddressEditPanel panel;

    DeliverySelectionHandler(AddressEditPanel panel)
    {
        this.panel = panel;
    }

    public void updateListener(Object auswahl)
    {
        panel.showDeliveryRow((DataboxZeile) auswahl);
    }
}
