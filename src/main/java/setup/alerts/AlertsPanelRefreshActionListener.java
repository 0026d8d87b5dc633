/*
 * Holds one final AlertsPanel reference and calls into it for every action; a null panel would
 * throw NullPointerException only when an event arrives.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the browse button to the panel's chooseAudioFile.
 */
class AlertsPanelRefreshActionListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelRefreshActionListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        alertsPanel.chooseAudioFile(e);
    }
}
