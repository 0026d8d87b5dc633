/*
 * Connects the checkbox to TimeChangePanel by keeping only the panel given at construction, so all
 * state and handling logic stay in that panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the enabled box to TimeChangePanel.onEnabledToggled.
 */
class TimeChangePanelActionListener implements ActionListener {
    final TimeChangePanel panel;

    TimeChangePanelActionListener(TimeChangePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onEnabledToggled(ae);
    }
}
