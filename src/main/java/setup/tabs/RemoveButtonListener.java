/*
 * PASSES EVERY ACTION EVENT IT RECEIVES TO CustomTabNamesFrame.onRemoveClicked, WHICH BLANKS THE
 * SELECTED ROW'S CUSTOM NAME UNTIL SAVE.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener implements ActionListener {

   final CustomTabNamesFrame frame;
   RemoveButtonListener(CustomTabNamesFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      frame.onRemoveClicked(e);
   }
}
