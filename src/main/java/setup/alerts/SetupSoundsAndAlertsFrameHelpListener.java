/*
 * Routes every action event to openHelp on the SetupSoundsAndAlertsFrame given at construction,
 * passing the event through unchanged.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupSoundsAndAlertsFrameHelpListener implements ActionListener {

    final SetupSoundsAndAlertsFrame setupFrame;

    SetupSoundsAndAlertsFrameHelpListener(SetupSoundsAndAlertsFrame asaf) {
        setupFrame = asaf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        setupFrame.openHelp(e);
    }
}
