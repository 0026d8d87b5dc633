/*
 * Forwards every action event unchanged to reloadInjuryView on the frame bound at construction, so
 * one listener serves any number of sources.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameReloadInjuryViewHandler implements ActionListener {

   final SportFrame frame;

   SportFrameReloadInjuryViewHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.reloadInjuryView(actionevent);
   }
}
