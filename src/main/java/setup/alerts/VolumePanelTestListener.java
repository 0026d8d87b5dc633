/*
 * Passes each action event to VolumePanel.playTestSound, keeping only the panel given at
 * construction.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VolumePanelTestListener implements ActionListener {
    final VolumePanel panel;

    VolumePanelTestListener(VolumePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.playTestSound(ae);
    }
}
