/*
 * Action listener that forwards each event to the toggleNoticesOnTop method of the SportFrame
 * supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleNoticesOnTop implements ActionListener {
  final SportFrame frame;
  ForwardToToggleNoticesOnTop(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.toggleNoticesOnTop(evt);
  }
}
