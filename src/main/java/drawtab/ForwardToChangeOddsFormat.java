package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToChangeOddsFormat implements ActionListener {
  final SportFrame frame;
  ForwardToChangeOddsFormat(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.changeOddsFormat(evt);
  }
}
