package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * onEnabledChanged is static here, so the stored panel is passed as the first argument along with
 * the event.
 */
class CriticalNoticesPanelActionListener implements ActionListener {

    final CriticalNoticesPanel criticalNoticesPanel;

    CriticalNoticesPanelActionListener(CriticalNoticesPanel cnp) {
        criticalNoticesPanel = cnp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CriticalNoticesPanel.onEnabledChanged(criticalNoticesPanel, e);
    }
}
