/*
 * An adjustment listener bound to one SportFrame. Because syncScrollBar is static, the stored
 * frame is passed explicitly along with each scrollbar event, unchanged.
 */
package drawtab;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Scrollbar adjustments go to SportFrame.syncScrollBar, unlike SportFrameRepaintOnScrollHandler which
 * repaints instead.
 */
class SportFrameSyncScrollBarHandler implements AdjustmentListener {

   /**
    * Final and set only by the constructor. It is the frame handed to the static call.
    */
   final SportFrame frame;

   SportFrameSyncScrollBarHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void adjustmentValueChanged(AdjustmentEvent adjustmentevent) {
      // This fires for every value change, including intermediate ones while the scrollbar is
      // being dragged.
      SportFrame.syncScrollBar(frame, adjustmentevent);
   }
}
