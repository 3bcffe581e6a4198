/*
 * Forwards the delivery folder button's click, event included, to the panel's openDeliveryPicker,
 * keeping only the panel reference.
 */
package rallevia.address;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The delivery folder button opens the stored-address picker.
 */
class DeliveryPickerListener implements ActionListener
{
    final AddressEditPanel panel;

    DeliveryPickerListener(AddressEditPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.openDeliveryPicker(e);
    }
}
