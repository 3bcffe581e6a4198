// Stand-in for the tmtemplate framework: a listener that is handed a value, such as a picked row.
package tmtemplate.einstellungen;

public interface IListener {

   void updateListener(Object auswahl);
}
