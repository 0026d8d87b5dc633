/*
 * Forwards every action event unchanged to reloadNotices on the frame bound at construction, so
 * one listener serves any number of sources.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameReloadNoticesHandler implements ActionListener {

   final SportFrame frame;

   SportFrameReloadNoticesHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.reloadNotices(actionevent);
   }
}
