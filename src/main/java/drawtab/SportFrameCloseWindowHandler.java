package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the bound frame explicitly, because runCloseWindowAction is static on SportFrame.
 */
class SportFrameCloseWindowHandler implements ActionListener {

   final SportFrame frame;

   SportFrameCloseWindowHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      SportFrame.runCloseWindowAction(frame, actionevent);
   }
}
