package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static DailySystemPlayPanel.onEnabledChanged, passing the stored panel explicitly.
 */
class DailySystemPlayPanelEnabledListener implements ActionListener {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelEnabledListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DailySystemPlayPanel.onEnabledChanged(dailySystemPlayPanel, e);
    }
}
