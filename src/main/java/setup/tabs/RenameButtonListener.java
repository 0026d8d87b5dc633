/*
 * PASSES EVERY ACTION EVENT IT RECEIVES TO CustomTabNamesFrame.onRenameClicked, WHICH PROMPTS FOR
 * A NEW CUSTOM NAME FOR THE SELECTED ROW.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameButtonListener implements ActionListener {

   final CustomTabNamesFrame frame;
   RenameButtonListener(CustomTabNamesFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      frame.onRenameClicked(e);
   }
}
