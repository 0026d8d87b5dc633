/*
 * Passes each action event to the NoticesFrame supplied at construction, calling its
 * onPreviousClicked handler with the same event.
 */
package notices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoticesFramePreviousAction implements ActionListener {
   
   final NoticesFrame noticesFrame;

   NoticesFramePreviousAction(NoticesFrame noticesFrame){
      this.noticesFrame = noticesFrame;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      noticesFrame.onPreviousClicked(e);
   }
}
