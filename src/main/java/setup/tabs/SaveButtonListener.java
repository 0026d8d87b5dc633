/*
 * PASSES EVERY ACTION EVENT IT RECEIVES TO CustomTabNamesFrame.onSaveClicked, WHICH CHECKS THE
 * TABLE AND, IF IT PASSES, STORES THE NAMES.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {

   final CustomTabNamesFrame frame;
   SaveButtonListener(CustomTabNamesFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      frame.onSaveClicked(e);
   }
}
