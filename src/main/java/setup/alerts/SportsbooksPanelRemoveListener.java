/*
 * Routes each action event to removeButtonClicked on the stored SportsbooksPanel, unchanged and
 * without any checks here.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksPanelRemoveListener implements ActionListener {

    final SportsbooksPanel sportsbooksPanel;

    SportsbooksPanelRemoveListener(SportsbooksPanel abp) {
        sportsbooksPanel = abp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sportsbooksPanel.removeButtonClicked(e);
    }
}
