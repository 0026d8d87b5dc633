package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the bound frame explicitly, because runExitAction is a static method of SportFrame.
 */
class SportFrameExitHandler implements ActionListener {

   final SportFrame frame;

   SportFrameExitHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      SportFrame.runExitAction(frame, actionevent);
   }
}
