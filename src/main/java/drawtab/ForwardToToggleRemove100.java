/*
 * Action listener that forwards each event to the toggleRemove100 method of the SportFrame
 * supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleRemove100 implements ActionListener {
  final SportFrame frame;
  ForwardToToggleRemove100(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.toggleRemove100(evt);
  }
}
