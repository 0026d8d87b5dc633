/*
 * Forwards each action event it receives to onSortChanged on the HalftimePanel it was built with,
 * adding nothing of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeMoveGamesToTopForwarder implements ActionListener {
    final HalftimePanel panel;

    HalftimeMoveGamesToTopForwarder(HalftimePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onSortChanged(evt);
    }
}
