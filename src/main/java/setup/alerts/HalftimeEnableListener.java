/*
 * Forwards each action event unchanged to onEnabledChanged on the HalftimePanel given at
 * construction, holding no other state.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeEnableListener implements ActionListener {
    final HalftimePanel panel;

    HalftimeEnableListener(HalftimePanel aPanel) {
        panel= aPanel;
    }

    @Override public void actionPerformed(ActionEvent evt) {
        panel.onEnabledChanged(evt);
    }
}
