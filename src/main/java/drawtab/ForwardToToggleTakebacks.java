/*
 * Action listener that forwards each event to the toggleTakebacks method of the SportFrame
 * supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleTakebacks implements ActionListener {
  final SportFrame frame;
  ForwardToToggleTakebacks(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.toggleTakebacks(evt);
  }
}
