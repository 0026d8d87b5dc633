package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * EVERY ACTION EVENT IT RECEIVES CALLS THE FRAME'S SETUP TODAY TAB HANDLER.
 */
class SetupTabsButtonListener implements ActionListener {

   final SetupTabsFrame frame;
   SetupTabsButtonListener(SetupTabsFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent evt) {
      frame.onSetupToday(evt);
   }
}
