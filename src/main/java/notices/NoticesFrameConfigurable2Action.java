/*
 * Passes each action event to the NoticesFrame supplied at construction, calling its
 * onConfigurable2Clicked handler with the unchanged event.
 */
package notices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoticesFrameConfigurable2Action implements ActionListener {
   final NoticesFrame noticesFrame;

   NoticesFrameConfigurable2Action(NoticesFrame noticesFrame){
      this.noticesFrame = noticesFrame;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      noticesFrame.onConfigurable2Clicked(e);
   }
}
