/*
 * Forwards each button press to the HelpFrame it was built with, calling its cancelAndHide with
 * the same event.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonListener implements ActionListener {  
  
   final HelpFrame frame;  
  
   HelpButtonListener(HelpFrame f)  
   {  
      frame = f;  
   }  
  
   @Override
   public void actionPerformed(ActionEvent evt)  
   {  
      frame.cancelAndHide(evt);  
   }  
}
