package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static DailySystemPlayPanel.onAddClicked with the stored panel and event.
 */
class DailySystemPlayPanelAddListener implements ActionListener {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelAddListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DailySystemPlayPanel.onAddClicked(dailySystemPlayPanel, e);
    }
}
