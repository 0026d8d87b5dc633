package drawtab;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Same target as SportFrameWheelHandlerB: wheel events go to the static SportFrame.scrollOnWheel.
 */
class SportFrameWheelHandlerA implements MouseWheelListener {

   final SportFrame frame;

   SportFrameWheelHandlerA(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mouseWheelMoved(MouseWheelEvent mousewheelevent) {
      SportFrame.scrollOnWheel(frame, mousewheelevent);
   }
}
