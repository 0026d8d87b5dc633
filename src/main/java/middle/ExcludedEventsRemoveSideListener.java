/*
 * Routes each action event to removeSideAlerts on the ExcludedEventsFrame given at construction,
 * passing the event along unchanged.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcludedEventsRemoveSideListener implements ActionListener {

    final ExcludedEventsFrame frame;

    ExcludedEventsRemoveSideListener(ExcludedEventsFrame frame) {

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.removeSideAlerts(e);
    }
}
