package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static DailySystemPlayPanel.onRemoveClicked with the stored panel and event.
 */
class DailySystemPlayPanelRemoveListener implements ActionListener {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelRemoveListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DailySystemPlayPanel.onRemoveClicked(dailySystemPlayPanel, e);
    }
}
