// Stand-in for the tmtemplate framework: the modal dialog over a settings list; a picked row goes
// to the listener and the dialog closes.
package tmtemplate.einstellungen.miListe;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

public class DialogEinstellungenDict extends DialogSelectAusDict {

   public DialogEinstellungenDict(Controller controller, PE_TAB tabelle, IListener listener) {
      super(controller, tabelle, listener);
      tabelle.setParentDialog(this);
      TmDialog.setDialogPosition(this);
   }
}
