/*
 * Passes each slider change event to VolumePanel.updateValueLabel, keeping only the panel given at
 * construction.
 */
package setup.alerts;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class VolumePanelSliderListener implements ChangeListener {
    final VolumePanel panel;

    VolumePanelSliderListener(VolumePanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent ce) {
        panel.updateValueLabel(ce);
    }
}
