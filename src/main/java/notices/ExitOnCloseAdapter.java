/*
 * Ends the whole JVM with status 0 when a watched window starts closing.
 */
package notices;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {
   
   @Override
   public void windowClosing(WindowEvent e) {
      System.exit(0);
   }
}
