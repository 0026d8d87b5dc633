/*
 * Passes each action event to VolumePanel.onMuteChanged, keeping only the panel given at
 * construction.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VolumePanelMuteListener implements ActionListener {
    final VolumePanel panel;

    VolumePanelMuteListener(VolumePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onMuteChanged(ae);
    }
}
