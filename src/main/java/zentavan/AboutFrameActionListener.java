/*
 * Listener that forwards every action event it receives to the about frame's onCloseButton
 * handler, keeping no state of its own.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutFrameActionListener implements ActionListener
{
  final AboutFrame frame;

  AboutFrameActionListener(AboutFrame aboutFrame)
  {
    this.frame = aboutFrame;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.frame.onCloseButton(e);
  }
}
