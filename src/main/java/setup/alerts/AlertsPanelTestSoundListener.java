/*
 * Relays each action event to onTestSound on the bound AlertsPanel; because the field is final,
 * one listener serves one panel for its lifetime.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertsPanelTestSoundListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelTestSoundListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        alertsPanel.onTestSound(e);
    }
}
