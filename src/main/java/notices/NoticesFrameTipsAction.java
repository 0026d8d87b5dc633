/*
 * Passes each action event to the NoticesFrame supplied at construction, calling its onTipsToggled
 * handler with the same event.
 */
package notices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoticesFrameTipsAction implements ActionListener {
   
   final NoticesFrame noticesFrame;

   NoticesFrameTipsAction(NoticesFrame noticesFrame) {
      this.noticesFrame = noticesFrame;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      noticesFrame.onTipsToggled(e);
   }
}
