package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hands every event to the frame's toggleMoveStartedToBottom unchanged.
 */
class SportFrameMoveStartedToBottomHandler implements ActionListener {

   final SportFrame frame;

   SportFrameMoveStartedToBottomHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.toggleMoveStartedToBottom(actionevent);
   }
}
