/*
 * Passes the Fractional odds-format menu event to SportFrame.changeOddsFormat, which tells formats
 * apart by the item's action command.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToChangeOddsFormatFractional implements ActionListener {
  final SportFrame frame;
  ForwardToChangeOddsFormatFractional(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.changeOddsFormat(evt);
  }
}
