// Stand-in for the tmtemplate framework: the settings detail of one table.
package tmtemplate.einstellungen.miListe;

public interface InterfacePanelEinstellungen_Detail {

   PanelEinstellungListeConfig getConfig();

   String getTitel();

   int getTab();

   int getTyp();
}
