/*
 * HOLDS A FIXED FRAME REFERENCE AND PASSES EVERY ACTION EVENT IT RECEIVES, UNCHANGED, TO THAT
 * FRAME'S onReset METHOD.
 */
package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupTabsActionListener implements ActionListener {

   final SetupTabsFrame frame;
   SetupTabsActionListener(SetupTabsFrame frame) {
      this.frame = frame;
   }
   
   @Override
   public void actionPerformed(ActionEvent evt) {
      frame.onReset(evt);
   }
}
