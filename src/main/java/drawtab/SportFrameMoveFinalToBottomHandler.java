package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hands every event to the frame's toggleMoveFinalToBottom unchanged.
 */
class SportFrameMoveFinalToBottomHandler implements ActionListener {

   final SportFrame frame;

   SportFrameMoveFinalToBottomHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.toggleMoveFinalToBottom(actionevent);
   }
}
