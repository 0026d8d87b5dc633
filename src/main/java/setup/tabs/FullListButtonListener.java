/*
 * PASSES EVERY ACTION EVENT IT RECEIVES TO RenameTabFrame.onFullListClicked, WHICH CLOSES THAT
 * WINDOW AND OPENS THE FULL CUSTOM NAMES TABLE.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FullListButtonListener implements ActionListener {


   final RenameTabFrame frame;
   
   FullListButtonListener( RenameTabFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      frame.onFullListClicked(event);
   }
}
