/*
 * Passes each action event to the NoticesFrame supplied at construction, calling its
 * onConfigurableClicked handler with the unchanged event.
 */
package notices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoticesFrameConfigurableAction implements ActionListener {
   
   final NoticesFrame noticesFrame;

   NoticesFrameConfigurableAction(NoticesFrame noticesFrame) {
      this.noticesFrame = noticesFrame;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      noticesFrame.onConfigurableClicked(e);
   }
}
