package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the address field goes to EmailPanel.onAddressChanged on the bound panel.
 */
class EmailAddressListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailAddressListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onAddressChanged(e);
    }
}
