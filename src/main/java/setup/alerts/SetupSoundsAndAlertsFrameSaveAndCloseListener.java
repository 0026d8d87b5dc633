/*
 * Passes each action event to saveAndClose on the stored SetupSoundsAndAlertsFrame, so the
 * listener itself adds no logic or state.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupSoundsAndAlertsFrameSaveAndCloseListener implements ActionListener {

    final SetupSoundsAndAlertsFrame setupFrame;

    SetupSoundsAndAlertsFrameSaveAndCloseListener(SetupSoundsAndAlertsFrame asaf) {
        setupFrame = asaf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        setupFrame.saveAndClose(e);
    }
}
