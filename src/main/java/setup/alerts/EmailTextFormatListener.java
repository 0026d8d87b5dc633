package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The text format radio goes to EmailPanel.onTextSelected on the bound panel.
 */
class EmailTextFormatListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailTextFormatListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onTextSelected(e);
    }
}
