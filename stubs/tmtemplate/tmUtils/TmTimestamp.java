// Stand-in for the tmtemplate framework: timestamps as the data box stores them.
package tmtemplate.tmUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class TmTimestamp {

   public static String getCurTimeStamp() {
      return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
   }
}
