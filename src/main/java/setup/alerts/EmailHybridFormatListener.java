package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The no-stylesheet format radio goes to EmailPanel.onHybridSelected on the bound panel.
 */
class EmailHybridFormatListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailHybridFormatListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onHybridSelected(e);
    }
}
