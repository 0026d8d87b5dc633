/*
 * Stores the panel in a final field and makes exactly one call per event, so the panel alone
 * decides what a change of the box means.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the enabled box to the stored panel's onEnabledChanged.
 */
class DailySystemPlayPanelEnabledListener implements ActionListener {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelEnabledListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dailySystemPlayPanel.onEnabledChanged(e);
    }
}
