package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hands every event to the frame's showSystemColorsSetup unchanged.
 */
class SportFrameSystemColorsSetupHandler implements ActionListener {

   final SportFrame frame;

   SportFrameSystemColorsSetupHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.showSystemColorsSetup(actionevent);
   }
}
