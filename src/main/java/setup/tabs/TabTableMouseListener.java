/*
 * CALLS CustomTabNamesFrame.onTableMouseClicked ON EVERY MOUSE PRESS, NOT ON RELEASE OR CLICK. THE
 * FRAME CHECKS THE CLICK COUNT ITSELF.
 */
package setup.tabs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabTableMouseListener extends MouseAdapter {
   final CustomTabNamesFrame frame;
   TabTableMouseListener(CustomTabNamesFrame frame) {
       this.frame = frame;
   }
   
   @Override
   public void mousePressed(MouseEvent event) {
      frame.onTableMouseClicked(event);
   }
}
