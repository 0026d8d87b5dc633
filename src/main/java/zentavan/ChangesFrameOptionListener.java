/*
 * Listener that passes each action event to the changes frame's optionChanged method, keeping no
 * state of its own.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangesFrameOptionListener implements ActionListener
{
  final ChangesFrame frame;

  ChangesFrameOptionListener(ChangesFrame changesFrame)
  {
    this.frame = changesFrame;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.frame.optionChanged(e);
  }
}
