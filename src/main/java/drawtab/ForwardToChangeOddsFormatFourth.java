package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToChangeOddsFormatFourth implements ActionListener {
  final SportFrame frame;
  ForwardToChangeOddsFormatFourth(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.changeOddsFormat(evt);
  }
}
