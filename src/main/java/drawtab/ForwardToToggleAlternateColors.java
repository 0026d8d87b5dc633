/*
 * Action listener that forwards each event to the toggleAlternateColors method of the SportFrame
 * supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleAlternateColors implements ActionListener {
  final SportFrame frame;
  ForwardToToggleAlternateColors(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.toggleAlternateColors(evt);
  }
}
