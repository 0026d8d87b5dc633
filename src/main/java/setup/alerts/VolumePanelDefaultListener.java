/*
 * Passes each action event to VolumePanel.resetVolume, keeping only the panel given at
 * construction.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VolumePanelDefaultListener implements ActionListener {
    final VolumePanel panel;

    VolumePanelDefaultListener(VolumePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.resetVolume(ae);
    }
}
