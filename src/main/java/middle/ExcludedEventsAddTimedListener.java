/*
 * Routes each action event to onAddTimedAlerts on the ExcludedEventsFrame given at construction,
 * passing the event along.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcludedEventsAddTimedListener implements ActionListener {

    final ExcludedEventsFrame frame;

    ExcludedEventsAddTimedListener(ExcludedEventsFrame frame) {

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.onAddTimedAlerts(e);
    }
}
