/*
 * Forwards every action event unchanged to startSteamPlay on the frame bound at construction, so
 * one listener serves any number of sources.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameStartSteamPlayHandler implements ActionListener {

   final SportFrame frame;

   SportFrameStartSteamPlayHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.startSteamPlay(actionevent);
   }
}
