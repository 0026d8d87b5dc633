/*
 * Forwards each action event it receives to onStopCounterChanged on the HalftimePanel it was built
 * with, adding nothing of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeActionForwarder implements ActionListener {
    final HalftimePanel panel;

    HalftimeActionForwarder(HalftimePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onStopCounterChanged(evt);
    }
}
