/*
 * Forwards mouse clicks to the static SportFrame.onMouseClick together with the frame bound at
 * construction; other mouse events are ignored.
 */
package drawtab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SportFrameClickAdapter extends MouseAdapter {

   final SportFrame frame;

   SportFrameClickAdapter(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mouseClicked(MouseEvent mouseevent) {
      SportFrame.onMouseClick(frame, mouseevent);
   }
}
