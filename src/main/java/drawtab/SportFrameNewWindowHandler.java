package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the bound frame explicitly, because runNewWindowAction is static on SportFrame.
 */
class SportFrameNewWindowHandler implements ActionListener {

   final SportFrame frame;

   SportFrameNewWindowHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      SportFrame.runNewWindowAction(frame, actionevent);
   }
}
