package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the bound frame explicitly, because runPrimaryAction is static on SportFrame.
 */
class SportFramePrimaryActionHandler implements ActionListener {

   final SportFrame frame;

   SportFramePrimaryActionHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      SportFrame.runPrimaryAction(frame, actionevent);
   }
}
