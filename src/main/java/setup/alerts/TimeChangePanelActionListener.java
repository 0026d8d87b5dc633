package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the minutes control's action to TimeChangePanel.onMinutesActionPerformed.
 */
class TimeChangePanelActionListener implements ActionListener {
    final TimeChangePanel panel;

    TimeChangePanelActionListener(TimeChangePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onMinutesActionPerformed(ae);
    }
}
