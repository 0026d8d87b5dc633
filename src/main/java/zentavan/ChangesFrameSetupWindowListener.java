/*
 * Window listener that sends only the closing event, with its setup window, to the static
 * ChangesFrameSetup.handleWindowClosing; other window events do nothing.
 */
package zentavan;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangesFrameSetupWindowListener extends WindowAdapter
{
  final ChangesFrameSetup setup;

  ChangesFrameSetupWindowListener(ChangesFrameSetup changesFrameSetup)
  {
    this.setup = changesFrameSetup;
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    ChangesFrameSetup.handleWindowClosing(setup, e);
  }
}
