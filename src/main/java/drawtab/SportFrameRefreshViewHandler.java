/*
 * Forwards every action event unchanged to refreshView on the frame bound at construction, so one
 * listener serves any number of sources.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameRefreshViewHandler implements ActionListener {

   final SportFrame frame;

   SportFrameRefreshViewHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.refreshView(actionevent);
   }
}
