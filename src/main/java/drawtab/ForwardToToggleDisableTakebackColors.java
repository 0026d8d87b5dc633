/*
 * Action listener that forwards each event to the toggleDisableTakebackColors method of the
 * SportFrame supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleDisableTakebackColors implements ActionListener {
  final SportFrame frame;
  ForwardToToggleDisableTakebackColors(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.toggleDisableTakebackColors(evt);
  }
}
