/*
 * Listener that passes each action event to the changes frame's buttonClicked method, keeping no
 * state of its own.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangesFrameActionListener implements ActionListener
{
  final ChangesFrame frame;

  ChangesFrameActionListener(ChangesFrame changesFrame)
{
    this.frame = changesFrame;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.frame.buttonClicked(e);
  }
}
