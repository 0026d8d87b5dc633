package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hands every event to the frame's showLineChanges unchanged.
 */
class SportFrameLineChangesHandler implements ActionListener {

   final SportFrame frame;

   SportFrameLineChangesHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.showLineChanges(actionevent);
   }
}
