package drawtab;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Same target as SportFrameWheelHandlerA: wheel events go to the static SportFrame.scrollOnWheel.
 */
class SportFrameWheelHandlerB implements MouseWheelListener {

   final SportFrame frame;

   SportFrameWheelHandlerB(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void mouseWheelMoved(MouseWheelEvent mousewheelevent) {
      SportFrame.scrollOnWheel(frame, mousewheelevent);
   }
}
