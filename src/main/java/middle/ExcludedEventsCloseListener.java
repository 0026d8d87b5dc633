/*
 * Routes each action event to onCloseClicked on the ExcludedEventsFrame given at construction,
 * passing the event along.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExcludedEventsCloseListener implements ActionListener {

    final ExcludedEventsFrame frame;

    ExcludedEventsCloseListener(ExcludedEventsFrame frame) {

        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.onCloseClicked(e);
    }
}
