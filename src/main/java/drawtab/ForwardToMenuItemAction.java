package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToMenuItemAction implements ActionListener {
  final SportFrame frame;
  ForwardToMenuItemAction(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.requestExtraData(evt);
  }
}
