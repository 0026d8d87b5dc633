/*
 * Forwards every action event unchanged to handleDisplayCommand on the frame bound at
 * construction, so one listener serves any number of sources.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameDisplayCommandHandler implements ActionListener {

   final SportFrame frame;

   SportFrameDisplayCommandHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.handleDisplayCommand(actionevent);
   }
}
