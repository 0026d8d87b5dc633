/*
 * PASSES EVERY ACTION EVENT IT RECEIVES TO RenameTabFrame.onSaveClicked, WHICH CHECKS THE ENTERED
 * NAME, THEN STORES IT OR CLEARS THE CUSTOM NAME.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveRenameListener implements ActionListener {


   final RenameTabFrame frame;

   SaveRenameListener( RenameTabFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      frame.onSaveClicked(event);
   }
}
