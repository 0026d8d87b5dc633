/*
 * One instance is bound for good to the DailySystemPlayPanel it is given; the action event passes
 * through untouched, with no checks made here.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Add button to the stored panel's onAddClicked.
 */
class DailySystemPlayPanelAddListener implements ActionListener {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelAddListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dailySystemPlayPanel.onAddClicked(e);
    }
}
