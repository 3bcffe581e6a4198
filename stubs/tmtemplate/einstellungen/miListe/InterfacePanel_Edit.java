// Stand-in for the tmtemplate framework: a record's edit form that hosts edit panels and is told
// of their changes.
package tmtemplate.einstellungen.miListe;

import tmtemplate.tmUtils.TmListenersInterface;

public interface InterfacePanel_Edit extends TmListenersInterface {
}
