/*
 * Action listener that forwards each event to the toggleFullGame method of the SportFrame supplied
 * at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleFullGame implements ActionListener {
  final SportFrame frame;
  ForwardToToggleFullGame(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    this.frame.toggleFullGame(evt);
  }
}
