/*
 * Sends each action event to closeWindow of the bound SetupSoundsAndAlertsFrame; the listener
 * makes no checks of its own first.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupSoundsAndAlertsFrameCloseListener implements ActionListener {

    final SetupSoundsAndAlertsFrame setupFrame;

    SetupSoundsAndAlertsFrameCloseListener(SetupSoundsAndAlertsFrame asaf) {
        setupFrame = asaf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        setupFrame.closeWindow(e);
    }
}
