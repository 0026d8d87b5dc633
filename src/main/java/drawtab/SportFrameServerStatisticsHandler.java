package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hands every event to the frame's showServerStatistics unchanged.
 */
class SportFrameServerStatisticsHandler implements ActionListener {

   final SportFrame frame;

   SportFrameServerStatisticsHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.showServerStatistics(actionevent);
   }
}
