/*
 * Forwards two window callbacks to the frame; by AWT rules windowClosing fires when a close is
 * requested, and windowClosed only after the window is disposed.
 */
package setup.alerts;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SetupSoundsAndAlertsFrameWindowListener extends WindowAdapter {

    final SetupSoundsAndAlertsFrame setupFrame;

    SetupSoundsAndAlertsFrameWindowListener(SetupSoundsAndAlertsFrame asaf) {
        setupFrame = asaf;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        setupFrame.onWindowClosing(e);
    }

    @Override
    public void windowClosed(WindowEvent e) {
        setupFrame.onWindowClosed(e);
    }
}
