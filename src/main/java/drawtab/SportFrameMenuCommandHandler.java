package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hands every event to the frame's toggleMoveFinalToBottom unchanged.
 */
class SportFrameMenuCommandHandler implements ActionListener {

   final SportFrame frame;

   SportFrameMenuCommandHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.toggleMoveFinalToBottom(actionevent);
   }
}
