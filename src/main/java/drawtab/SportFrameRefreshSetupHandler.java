package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hands every event to the frame's showSystemColorsSetup unchanged.
 */
class SportFrameRefreshSetupHandler implements ActionListener {

   final SportFrame frame;

   SportFrameRefreshSetupHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.showSystemColorsSetup(actionevent);
   }
}
