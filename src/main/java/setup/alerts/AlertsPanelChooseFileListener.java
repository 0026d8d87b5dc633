/*
 * Passes every action event, unchanged, to onChooseFileSelected on the AlertsPanel fixed at
 * construction; the listener adds no logic or state of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertsPanelChooseFileListener implements ActionListener {

    final AlertsPanel alertsPanel;

    AlertsPanelChooseFileListener(AlertsPanel ap) {
        alertsPanel = ap;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        alertsPanel.onChooseFileSelected(e);
    }
}
