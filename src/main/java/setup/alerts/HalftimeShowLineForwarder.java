/*
 * Forwards each action event it receives to onShowLineChanged on the HalftimePanel it was built
 * with, adding nothing of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeShowLineForwarder implements ActionListener {
    final HalftimePanel panel;

    HalftimeShowLineForwarder(HalftimePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onShowLineChanged(evt);
    }
}
