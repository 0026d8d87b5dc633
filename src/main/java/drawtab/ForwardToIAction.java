package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToIAction implements ActionListener {
  final SportFrame frame;
  ForwardToIAction(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.onIAction(evt);
  }
}
