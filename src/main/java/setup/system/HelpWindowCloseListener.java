/*
 * Relays a window-closing event to the given HelpFrame's hideOnClose; other window events fall
 * through to WindowAdapter's empty methods.
 */
package setup.system;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HelpWindowCloseListener extends WindowAdapter {  
  
   final HelpFrame frame;  
  
   HelpWindowCloseListener(HelpFrame f)  
   {  frame = f;  
   }         
  
   @Override
   public void windowClosing(WindowEvent evt)  
   {  frame.hideOnClose(evt);  
   }  
}
