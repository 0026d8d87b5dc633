/*
 * Forwards each action event it receives to onShowCounterChanged on the HalftimePanel it was built
 * with, adding nothing of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeSharedActionForwarder implements ActionListener {
    final HalftimePanel panel;

    HalftimeSharedActionForwarder(HalftimePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onShowCounterChanged(evt);
    }
}
