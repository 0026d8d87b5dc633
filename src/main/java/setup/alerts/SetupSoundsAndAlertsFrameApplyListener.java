/*
 * Each action event calls applyChanges on the SetupSoundsAndAlertsFrame held in a final field,
 * with the event passed along unchanged.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupSoundsAndAlertsFrameApplyListener implements ActionListener {

    final SetupSoundsAndAlertsFrame setupFrame;

    SetupSoundsAndAlertsFrameApplyListener(SetupSoundsAndAlertsFrame asaf) {
        setupFrame = asaf;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        setupFrame.applyChanges(e);
    }
}
