package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the bound frame explicitly, because runTertiaryAction is static on SportFrame.
 */
class SportFrameTertiaryActionHandler implements ActionListener {

   final SportFrame frame;

   SportFrameTertiaryActionHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      SportFrame.runTertiaryAction(frame, actionevent);
   }
}
