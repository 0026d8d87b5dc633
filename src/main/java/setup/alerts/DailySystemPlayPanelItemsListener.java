package setup.alerts;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every edit of the words field goes to DailySystemPlayPanel.onItemsChanged.
 */
class DailySystemPlayPanelItemsListener implements DocumentListener {

    final DailySystemPlayPanel dailySystemPlayPanel;

    DailySystemPlayPanelItemsListener(DailySystemPlayPanel adspp) {
        dailySystemPlayPanel = adspp;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        dailySystemPlayPanel.onItemsChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        dailySystemPlayPanel.onItemsChanged();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        dailySystemPlayPanel.onItemsChanged();
    }
}
