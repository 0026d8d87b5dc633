/*
 * Passes each action event to onEditClicked on the bound EmailPanel, leaving all of the handling
 * to the panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailPanelEditListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailPanelEditListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onEditClicked(e);
    }
}
