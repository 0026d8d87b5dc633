/*
 * Routes each action event to onPlayAlertToggled on the stored AlertsPanel, so the panel holds all
 * handling and this class holds only the link.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertsPanelPrimaryActionListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelPrimaryActionListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        alertsPanel.onPlayAlertToggled(e);
    }
}
