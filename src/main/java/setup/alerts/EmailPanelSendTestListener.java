package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Send-test actions go to EmailPanel.sendTestMessage on the bound panel.
 */
class EmailPanelSendTestListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailPanelSendTestListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.sendTestMessage(e);
    }
}
