package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Every click on its component goes to the stored panel's onSelectedListClicked.
 */
class DailySystemPlayPanelSelectedListMouseListener extends MouseAdapter {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelSelectedListMouseListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        dailySystemPlayPanel.onSelectedListClicked(e);
    }
}
