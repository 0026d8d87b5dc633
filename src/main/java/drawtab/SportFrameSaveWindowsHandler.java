package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the bound frame explicitly, because runSaveWindowsAction is a static method of SportFrame.
 */
class SportFrameSaveWindowsHandler implements ActionListener {

   final SportFrame frame;

   SportFrameSaveWindowsHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      SportFrame.runSaveWindowsAction(frame, actionevent);
   }
}
