/*
 * Passes each action event to onDailyAlertClick of the bound SystemPlayPanel, leaving all of the
 * handling to the panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SystemPlayPanelDailyAlertListener implements ActionListener {

    final SystemPlayPanel systemPlayPanel;

    SystemPlayPanelDailyAlertListener(SystemPlayPanel aspp) {
        systemPlayPanel = aspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        systemPlayPanel.onDailyAlertClick(e);
    }
}
