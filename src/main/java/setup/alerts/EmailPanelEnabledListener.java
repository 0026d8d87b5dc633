/*
 * Hands every action event to onEnabledChanged of the stored EmailPanel without inspecting the
 * event in any way.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailPanelEnabledListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailPanelEnabledListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onEnabledChanged(e);
    }
}
