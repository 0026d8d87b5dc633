/*
 * Passes each mouse click on the icon to VolumePanel.onSpeakerClicked; other mouse events are
 * ignored.
 */
package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VolumePanelSpeakerMouseListener extends MouseAdapter {
    final VolumePanel panel;

    VolumePanelSpeakerMouseListener(VolumePanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        panel.onSpeakerClicked(me);
    }
}
