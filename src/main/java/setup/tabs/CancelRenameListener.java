/*
 * PASSES EVERY ACTION EVENT IT RECEIVES TO RenameTabFrame.onCancelClicked, WHICH CLOSES THE RENAME
 * WINDOW WITHOUT CHANGING ANY SETTINGS.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelRenameListener implements ActionListener {


   final RenameTabFrame frame;
   
   CancelRenameListener( RenameTabFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      frame.onCancelClicked(event);
   }
}
