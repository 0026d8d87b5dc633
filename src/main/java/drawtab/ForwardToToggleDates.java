/*
 * Action listener that forwards each event to the toggleDates method of the SportFrame supplied at
 * construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleDates implements ActionListener {
  final SportFrame frame;
  ForwardToToggleDates(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.toggleDates(evt);
  }
}
