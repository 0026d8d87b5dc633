/*
 * Relays Help > Welcome to SportFrame.showWelcome, which builds and shows a new welcome window on
 * every call.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToShowWelcome implements ActionListener {
  final SportFrame frame;
  ForwardToShowWelcome(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.showWelcome(evt);
  }
}
