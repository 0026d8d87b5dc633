/*
 * Sends every action event to deselectButtonClicked on the SportsbooksPanel given at construction,
 * with no filtering in this listener.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SportsbooksPanelDeselectListener implements ActionListener {

    final SportsbooksPanel sportsbooksPanel;

    SportsbooksPanelDeselectListener(SportsbooksPanel abp) {
        sportsbooksPanel = abp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        sportsbooksPanel.deselectButtonClicked(e);
    }
}
