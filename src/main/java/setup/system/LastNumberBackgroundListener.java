/*
 * Routes a button press to the ColorsFrame it holds, whose chooseLastNumberBackground opens the
 * chooser for that label's background.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LastNumberBackgroundListener implements ActionListener {  
  
   final ColorsFrame frame;  
  
   LastNumberBackgroundListener(ColorsFrame f)  
   {  
      frame = f;  
   }  
  
   @Override
   public void actionPerformed(ActionEvent evt)  
   {  
      frame.chooseLastNumberBackground(evt);  
   }  
}
