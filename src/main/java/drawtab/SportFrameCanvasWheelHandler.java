package drawtab;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Same target as SportFrameTabStripWheelHandler: wheel events go to the static SportFrame.scrollOnWheel.
 */
class SportFrameCanvasWheelHandler implements MouseWheelListener {

   final SportFrame frame;

   SportFrameCanvasWheelHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mouseWheelMoved(MouseWheelEvent mousewheelevent) {
      SportFrame.scrollOnWheel(frame, mousewheelevent);
   }
}
