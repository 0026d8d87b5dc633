/*
 * Routes each action event to onAddSideAlerts on the ExcludedEventsFrame given at construction,
 * passing the event along.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcludedEventsAddSideListener implements ActionListener {

    final ExcludedEventsFrame frame;

    ExcludedEventsAddSideListener(ExcludedEventsFrame frame) {

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.onAddSideAlerts(e);
    }
}
