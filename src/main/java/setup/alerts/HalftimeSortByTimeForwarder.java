/*
 * Forwards each action event it receives to onSortByTimeChanged on the HalftimePanel it was built
 * with, adding nothing of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeSortByTimeForwarder implements ActionListener {
    final HalftimePanel panel;

    HalftimeSortByTimeForwarder(HalftimePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onSortByTimeChanged(evt);
    }
}
