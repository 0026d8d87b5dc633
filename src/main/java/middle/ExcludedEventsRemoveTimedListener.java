/*
 * Routes each action event to removeTimedAlerts on the ExcludedEventsFrame given at construction,
 * passing the event along unchanged.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcludedEventsRemoveTimedListener implements ActionListener {

    final ExcludedEventsFrame frame;

    ExcludedEventsRemoveTimedListener(ExcludedEventsFrame frame) {

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.removeTimedAlerts(e);
    }
}
