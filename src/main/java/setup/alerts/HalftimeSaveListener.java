/*
 * Forwards each action event unchanged to onDefaultColorsClicked on the HalftimePanel given at
 * construction, holding no other state.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeSaveListener implements ActionListener {
    final HalftimePanel panel;

    HalftimeSaveListener(HalftimePanel aPanel) {
        panel= aPanel;
    }

    @Override public void actionPerformed(ActionEvent evt) {
        panel.onDefaultColorsClicked(evt);
    }
}
