/*
 * Hands every action event it receives to the FindFrame's onClearClicked, whichever component this
 * listener is attached to.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindFrameActionListener implements ActionListener {
   
   final FindFrame findFrame;

   FindFrameActionListener(FindFrame findFrame){
      this.findFrame = findFrame;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      findFrame.onClearClicked(e);
   }
}
