/*
 * Sends each action event straight to onEmailToggled of the AlertsPanel it was built with, doing
 * no filtering of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertsPanelEmailListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelEmailListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        alertsPanel.onEmailToggled(e);
    }
}
