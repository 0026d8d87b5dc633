/*
 * Forwards mouse presses to the static SportFrame.showTabPopup with the frame bound at
 * construction; clicks and releases are ignored.
 */
package drawtab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SportFramePressAdapter extends MouseAdapter {

   final SportFrame frame;

   SportFramePressAdapter(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mousePressed(MouseEvent mouseevent) {
      SportFrame.showTabPopup(frame, mouseevent);
   }
}
