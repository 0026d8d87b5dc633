/*
 * The panel reference is final and set once in the constructor, so one instance always targets the
 * same CriticalNoticesPanel; the event is passed unchanged.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the enabled box to the panel's onEnabledToggled.
 */
class CriticalNoticesPanelActionListener implements ActionListener {

    final CriticalNoticesPanel criticalNoticesPanel;

    CriticalNoticesPanelActionListener(CriticalNoticesPanel cnp) {
        criticalNoticesPanel = cnp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        criticalNoticesPanel.onEnabledToggled(e);
    }
}
