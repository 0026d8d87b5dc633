/*
 * Passes the American odds-format menu event to SportFrame.changeOddsFormat, which tells formats
 * apart by the item's action command.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToChangeOddsFormatAmerican implements ActionListener {
  final SportFrame frame;
  ForwardToChangeOddsFormatAmerican(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.changeOddsFormat(evt);
  }
}
