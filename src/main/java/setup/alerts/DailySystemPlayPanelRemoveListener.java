/*
 * Holds no state beyond the final panel reference; each action event, including repeated clicks,
 * results in exactly one call to the panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Remove button to the stored panel's onRemoveClicked.
 */
class DailySystemPlayPanelRemoveListener implements ActionListener {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelRemoveListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dailySystemPlayPanel.onRemoveClicked(e);
    }
}
