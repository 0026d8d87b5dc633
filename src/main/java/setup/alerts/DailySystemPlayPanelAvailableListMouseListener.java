package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click on its component goes to the stored panel's onAvailableListClicked.
 */
class DailySystemPlayPanelAvailableListMouseListener extends MouseAdapter {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelAvailableListMouseListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        dailySystemPlayPanel.onAvailableListClicked(e);
    }
}
