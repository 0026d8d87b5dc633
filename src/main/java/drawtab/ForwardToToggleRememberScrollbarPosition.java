/*
 * Action listener that forwards each event to the toggleRememberScrollbarPosition method of the
 * SportFrame supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToToggleRememberScrollbarPosition implements ActionListener {
  final SportFrame frame;
  ForwardToToggleRememberScrollbarPosition(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.toggleRememberScrollbarPosition(evt);
  }
}
