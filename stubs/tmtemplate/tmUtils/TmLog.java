// Stand-in for the tmtemplate framework: the program's log, on standard error.
package tmtemplate.tmUtils;

public class TmLog {

   public static void log(String text) {
      System.err.println(TmTimestamp.getCurTimeStamp() + " " + text);
   }
}
