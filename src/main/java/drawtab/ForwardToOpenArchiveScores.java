/*
 * Action listener that forwards each event to the openArchiveScores method of the SportFrame
 * supplied at construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToOpenArchiveScores implements ActionListener {
  final SportFrame frame;
  ForwardToOpenArchiveScores(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.openArchiveScores(evt);
  }
}
