/*
 * Forwards mouse clicks to the static SportFrame.onMouseClickSecondary with the frame bound at
 * construction; other mouse events are ignored.
 */
package drawtab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SportFrameStatusClickAdapter extends MouseAdapter {

   final SportFrame frame;

   SportFrameStatusClickAdapter(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mouseClicked(MouseEvent mouseevent) {
      SportFrame.onMouseClickSecondary(frame, mouseevent);
   }
}
