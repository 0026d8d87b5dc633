/*
 * Forwards every action event unchanged to noAction on the frame bound at construction; the event
 * is passed along as received.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameNoActionHandler implements ActionListener {

   final SportFrame frame;

   SportFrameNoActionHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.noAction(actionevent);
   }
}
