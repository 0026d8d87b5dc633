/*
 * Listener that hands each action event, together with its setup window, to the static
 * ChangesFrameSetup.handleCloseButton method for handling.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangesFrameSetupActionListener implements ActionListener
{
  final ChangesFrameSetup setup;

  ChangesFrameSetupActionListener(ChangesFrameSetup changesFrameSetup)
  {
    this.setup = changesFrameSetup;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    ChangesFrameSetup.handleCloseButton(setup, e);
  }
}
