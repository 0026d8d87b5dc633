/*
 * Hands every action event to onPopupToggled of the AlertsPanel bound at construction; the
 * reference is final and never replaced.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertsPanelPopupListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelPopupListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        alertsPanel.onPopupToggled(e);
    }
}
