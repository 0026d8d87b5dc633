/*
 * Passes each action event unchanged to UmpiresPanel.onEnabledChanged, keeping only the panel
 * given at construction.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UmpiresPanelEnabledListener implements ActionListener {
    final UmpiresPanel panel;

    UmpiresPanelEnabledListener(UmpiresPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onEnabledChanged(ae);
    }
}
