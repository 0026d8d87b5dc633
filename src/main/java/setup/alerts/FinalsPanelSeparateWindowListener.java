package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static FinalsPanel.onSeparateWindowChanged, passing the stored panel explicitly.
 */
class FinalsPanelSeparateWindowListener implements ActionListener {

    final FinalsPanel finalsPanel;

    FinalsPanelSeparateWindowListener(FinalsPanel afp) {
        finalsPanel = afp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FinalsPanel.onSeparateWindowChanged(finalsPanel, e);
    }
}
