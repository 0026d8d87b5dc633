/*
 * Routes the window-closing event to the NoticesFrame's onWindowClosing; other window events keep
 * WindowAdapter's empty default handlers.
 */
package notices;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class NoticesFrameWindowListener extends WindowAdapter {
   
   final NoticesFrame noticesFrame;

   NoticesFrameWindowListener(NoticesFrame noticesFrame){
      this.noticesFrame = noticesFrame;
   }

   @Override
   public void windowClosing(WindowEvent e) {
      noticesFrame.onWindowClosing(e);
   }
}
