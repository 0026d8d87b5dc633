package drawtab;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Scrollbar adjustments go to SportFrame.syncScrollBar, unlike SportFrameAdjustmentHandlerA which
 * repaints instead.
 */
class SportFrameAdjustmentHandlerB implements AdjustmentListener {

   final SportFrame frame;

   SportFrameAdjustmentHandlerB(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void adjustmentValueChanged(AdjustmentEvent adjustmentevent) {
      SportFrame.syncScrollBar(frame, adjustmentevent);
   }
}
