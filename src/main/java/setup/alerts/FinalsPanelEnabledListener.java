/*
 * Bound to one FinalsPanel through a final field; it does no filtering, so every action event
 * fired on the source reaches the panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to the panel's onEnabledChanged.
 */
class FinalsPanelEnabledListener implements ActionListener {

    final FinalsPanel finalsPanel;

    FinalsPanelEnabledListener(FinalsPanel afp) {
        finalsPanel = afp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        finalsPanel.onEnabledChanged(e);
    }
}
