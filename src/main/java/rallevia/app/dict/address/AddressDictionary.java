/*
 * Builds a JTable over table 3405 with a filter condition on column 15, so the picker dialog shows
 * only one owner's addresses. getAuswahl turns the selected table row back into its data row
 * through the table model.
 */
package rallevia.app.dict.address;

import java.util.Arrays;

import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * The stored addresses of one owner (table 3405, column 15) to pick from. Owner -1 lists the own
 * addresses.
 */
public class AddressDictionary implements InterfaceFuerDict
{
    private final Controller controller;
    private final JTable table = new JTable();
    private final TabellenModell model;

    public AddressDictionary(Controller controller, int typ, int owner)
    {
        this.controller = controller;
        PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The owner is compared as text, so owner -1 matches rows whose column 15 was set to -1. A
        // row with owner 7 is left out, which is why the picker lists three rows.
        filter.addBedingung(15, Arrays.asList(owner + ""));
        model = TmTabelle.setTabMod(controller, 3405, typ, table, filter);
        TmTabelle.setStyle(table);
    }

    public JTable getTabelle()
    {
        return table;
    }

    public DataboxZeile getAuswahl()
    {
        int selected = table.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, and then null is returned instead of a
        // row.
        return selected < 0 ? null : model.getObjNachIndex(selected);
    }

    public void setSelectionMode(int mode)
    {
        table.setSelectionMode(mode);
    }

    public void setParentDialog(DialogSelectAusDict dialog)
    {
        dialog.setTitle(controller.s("adresse"));
    }
}
