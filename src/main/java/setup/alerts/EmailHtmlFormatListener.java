package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The HTML format radio goes to EmailPanel.onHtmlSelected on the bound panel.
 */
class EmailHtmlFormatListener implements ActionListener {

    final EmailPanel emailPanel;

    EmailHtmlFormatListener(EmailPanel aep) {
        emailPanel = aep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        emailPanel.onHtmlSelected(e);
    }
}
