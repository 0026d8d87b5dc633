package drawtab;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Scrollbar adjustments go to SportFrame.repaintOnScroll, unlike SportFrameAdjustmentHandlerB
 * which synchronises instead.
 */
class SportFrameAdjustmentHandlerA implements AdjustmentListener {

   final SportFrame frame;

   SportFrameAdjustmentHandlerA(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void adjustmentValueChanged(AdjustmentEvent adjustmentevent) {
      SportFrame.repaintOnScroll(frame, adjustmentevent);
   }
}
