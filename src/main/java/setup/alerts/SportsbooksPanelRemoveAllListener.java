/*
 * Hands each action event to removeAllButtonClicked of the bound SportsbooksPanel; the listener
 * keeps no state of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksPanelRemoveAllListener implements ActionListener {

    final SportsbooksPanel sportsbooksPanel;

    SportsbooksPanelRemoveAllListener(SportsbooksPanel abp) {
        sportsbooksPanel = abp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sportsbooksPanel.removeAllButtonClicked(e);
    }
}
