package drawtab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse clicks to SportFrame.onMouseClickSecondary, not to the onMouseClick used elsewhere.
 */
class SportFrameMouseClickAdapter2 extends MouseAdapter {

   final SportFrame frame;

   SportFrameMouseClickAdapter2(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mouseClicked(MouseEvent mouseevent) {
      SportFrame.onMouseClickSecondary(frame, mouseevent);
   }
}
