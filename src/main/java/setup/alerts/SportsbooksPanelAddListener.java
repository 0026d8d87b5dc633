/*
 * Relays action events to addButtonClicked of the bound SportsbooksPanel; because the field is
 * final, one instance always targets one panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksPanelAddListener implements ActionListener {

    final SportsbooksPanel sportsbooksPanel;

    SportsbooksPanelAddListener(SportsbooksPanel abp) {
        sportsbooksPanel = abp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sportsbooksPanel.addButtonClicked(e);
    }
}
