package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static FinalsPanel.onEnabledChanged, passing the stored panel with the event.
 */
class FinalsPanelEnabledListener implements ActionListener {

    final FinalsPanel finalsPanel;

    FinalsPanelEnabledListener(FinalsPanel afp) {
        finalsPanel = afp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FinalsPanel.onEnabledChanged(finalsPanel, e);
    }
}
