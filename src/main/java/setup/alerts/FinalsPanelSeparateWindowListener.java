/*
 * The FinalsPanel is fixed at construction and never swapped; the listener adds nothing, so the
 * event source and command arrive exactly as fired.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to the panel's onSeparateWindowChanged.
 */
class FinalsPanelSeparateWindowListener implements ActionListener {

    final FinalsPanel finalsPanel;

    FinalsPanelSeparateWindowListener(FinalsPanel afp) {
        finalsPanel = afp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        finalsPanel.onSeparateWindowChanged(e);
    }
}
