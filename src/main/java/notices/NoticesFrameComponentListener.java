/*
 * Relays move and resize events to the NoticesFrame it holds, calling onMoved or
 * onComponentResized; shown and hidden events keep ComponentAdapter's empty handlers.
 */
package notices;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class NoticesFrameComponentListener extends ComponentAdapter {
   
   final NoticesFrame noticesFrame;

   NoticesFrameComponentListener(NoticesFrame noticesFrame) {
      this.noticesFrame = noticesFrame;
   }
   @Override
   public void componentMoved(ComponentEvent e) {
      noticesFrame.onMoved(e);
   }

   @Override
   public void componentResized(ComponentEvent e) {
      noticesFrame.onComponentResized(e);
   }
}
