/*
 * PASSES EACH WINDOW-CLOSING EVENT TO THE HELD FRAME'S onWindowClosing. ALL OTHER WINDOW EVENTS
 * USE WindowAdapter'S EMPTY DEFAULTS.
 */
package setup.tabs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListener extends WindowAdapter {

   final SetupTabsFrame frame;
   WindowClosingListener(SetupTabsFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void windowClosing(WindowEvent evt) {
      frame.onWindowClosing(evt);

   }
}
