// Stand-in for the tmtemplate framework: a form that TmListeners tells of changed fields.
package tmtemplate.tmUtils;

public interface TmListenersInterface {

   /**
    * False while the form fills its fields; no change is reported then.
    */
   boolean isFormInitialisiert();

   void feldeGeaendert(int nr);
}
