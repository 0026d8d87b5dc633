/*
 * Relays each action event unchanged to onAddClicked of the EmailPanel fixed at construction; it
 * keeps no state beyond that link.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailPanelAddListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailPanelAddListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onAddClicked(e);
    }
}
