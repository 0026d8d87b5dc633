package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToChangeOddsFormatFifth implements ActionListener {
  final SportFrame frame;
  ForwardToChangeOddsFormatFifth(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.changeOddsFormat(evt);
  }
}
