/*
 * Sends each action event to onRemoveClicked on the EmailPanel it was built with; repeated clicks
 * mean repeated calls.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailPanelRemoveListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailPanelRemoveListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onRemoveClicked(e);
    }
}
