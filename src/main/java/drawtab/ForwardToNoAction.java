/*
 * Action listener that forwards each event to the noAction method of the SportFrame supplied at
 * construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToNoAction implements ActionListener {
  final SportFrame frame;
  ForwardToNoAction(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.noAction(evt);
  }
}
