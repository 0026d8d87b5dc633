/*
 * Forwards each action event to onUseDefaultSelected on the AlertsPanel supplied at construction,
 * unchanged and without any checks here.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertsPanelSecondaryActionListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelSecondaryActionListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        alertsPanel.onUseDefaultSelected(e);
    }
}
