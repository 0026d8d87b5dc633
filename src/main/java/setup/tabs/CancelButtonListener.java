/*
 * PASSES EVERY ACTION EVENT IT RECEIVES TO CustomTabNamesFrame.onCancelClicked, WHICH DISPOSES THE
 * FRAME AND DISCARDS ANY UNSAVED TABLE EDITS.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {

   final CustomTabNamesFrame frame;
   
   CancelButtonListener(CustomTabNamesFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      frame.onCancelClicked(e);
   }
}
