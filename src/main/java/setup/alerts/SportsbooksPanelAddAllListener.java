/*
 * Each action event goes to addAllButtonClicked on the SportsbooksPanel fixed at construction,
 * passed through unchanged.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksPanelAddAllListener implements ActionListener {

    final SportsbooksPanel sportsbooksPanel;

    SportsbooksPanelAddAllListener(SportsbooksPanel abp) {
        sportsbooksPanel = abp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sportsbooksPanel.addAllButtonClicked(e);
    }
}
