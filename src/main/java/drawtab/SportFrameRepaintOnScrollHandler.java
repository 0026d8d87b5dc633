/*
 * An adjustment listener bound to one SportFrame. Because repaintOnScroll is static, the stored
 * frame travels as the first argument, together with the unchanged scrollbar event.
 */
package drawtab;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Scrollbar adjustments go to SportFrame.repaintOnScroll, unlike SportFrameSyncScrollBarHandler
 * which synchronises instead.
 */
class SportFrameRepaintOnScrollHandler implements AdjustmentListener {

   /**
    * Assigned only in the constructor. It supplies the frame argument for the static call.
    */
   final SportFrame frame;

   SportFrameRepaintOnScrollHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void adjustmentValueChanged(AdjustmentEvent adjustmentevent) {
      // This runs on every adjustment the scrollbar reports, including each step while the knob is
      // dragged.
      SportFrame.repaintOnScroll(frame, adjustmentevent);
   }
}
