package drawtab;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Same target as SportFrameCanvasWheelHandler: wheel events go to the static SportFrame.scrollOnWheel.
 */
class SportFrameTabStripWheelHandler implements MouseWheelListener {

   final SportFrame frame;

   SportFrameTabStripWheelHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mouseWheelMoved(MouseWheelEvent mousewheelevent) {
      SportFrame.scrollOnWheel(frame, mousewheelevent);
   }
}
