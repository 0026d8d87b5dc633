/*
 * Connects a control to SystemPlayPanel by keeping only the panel given at construction, so all
 * state and handling logic stay in that panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to SystemPlayPanel.onAddRemoveClick.
 */
class SystemPlayPanelActionListener implements ActionListener {
    final SystemPlayPanel panel;

    SystemPlayPanelActionListener(SystemPlayPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onAddRemoveClick(ae);
    }
}
