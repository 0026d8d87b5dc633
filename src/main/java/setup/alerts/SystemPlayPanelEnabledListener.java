/*
 * Forwards action events to onEnabledChanged on the stored SystemPlayPanel; the reference is final
 * and never replaced after construction.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SystemPlayPanelEnabledListener implements ActionListener {

    final SystemPlayPanel systemPlayPanel;

    SystemPlayPanelEnabledListener(SystemPlayPanel aspp) {
        systemPlayPanel = aspp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        systemPlayPanel.onEnabledChanged(e);
    }
}
