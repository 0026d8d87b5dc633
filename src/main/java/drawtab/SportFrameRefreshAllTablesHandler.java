/*
 * Forwards every action event unchanged to refreshAllTables on the frame bound at construction, so
 * one listener serves any number of sources.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportFrameRefreshAllTablesHandler implements ActionListener {

   final SportFrame frame;

   SportFrameRefreshAllTablesHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      frame.refreshAllTables(actionevent);
   }
}
