package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static AlertsPanel.chooseAudioFile, so the target panel must be passed explicitly with
 * the event.
 */
class AlertsPanelRefreshActionListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelRefreshActionListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AlertsPanel.chooseAudioFile(alertsPanel, e);
    }
}
