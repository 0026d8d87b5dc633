/*
 * Passes focus-gained events to the frame's onFocusGained; focus-lost events fall to
 * FocusAdapter's empty handler.
 */
package notices;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class NoticesFrameFocusListener extends FocusAdapter {
   
   final NoticesFrame frame;

   NoticesFrameFocusListener(NoticesFrame frame) {
      this.frame = frame;
   }

   @Override
   public void focusGained(FocusEvent e) {
     frame.onFocusGained(e);
   }
}
