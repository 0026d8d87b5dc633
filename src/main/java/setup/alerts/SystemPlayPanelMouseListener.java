package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards every mouse click on the table to SystemPlayPanel.onPlaysListClick.
 */
class SystemPlayPanelMouseListener extends MouseAdapter {
    final SystemPlayPanel panel;

    SystemPlayPanelMouseListener(SystemPlayPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        panel.onPlaysListClick(me);
    }
    
}
