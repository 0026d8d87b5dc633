/*
 * Passes an Extras leaf item's event to SportFrame.requestExtraData, which sends the item's action
 * command, its data id, to the server.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardToRequestExtraData implements ActionListener {
  final SportFrame frame;
  ForwardToRequestExtraData(SportFrame frame) {
    this.frame = frame;
  }
  @Override
  public void actionPerformed(ActionEvent evt) {
    frame.requestExtraData(evt);
  }
}
