/*
 * Forwards each action event it receives to onSortByNumberChanged on the HalftimePanel it was
 * built with, adding nothing of its own.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeSortByNumberForwarder implements ActionListener {
    final HalftimePanel panel;

    HalftimeSortByNumberForwarder(HalftimePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onSortByNumberChanged(evt);
    }
}
