/*
 * Forwards each action event unchanged to onFontColorClicked on the HalftimePanel given at
 * construction, holding no other state.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeFormatListener implements ActionListener {
    final HalftimePanel panel;

    HalftimeFormatListener(HalftimePanel aPanel) {
        panel= aPanel;
    }

    @Override public void actionPerformed(ActionEvent evt) {
        panel.onFontColorClicked(evt);
    }
}
