/*
 * Overrides only windowClosing and hands it to the given ExcludedEventsFrame's onWindowClosing;
 * other window events fall to WindowAdapter's empty defaults.
 */
package middle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExcludedEventsWindowListener extends WindowAdapter {

    final ExcludedEventsFrame frame;

    ExcludedEventsWindowListener(ExcludedEventsFrame frame) {
        super();
        this.frame = frame;

    }

    @Override
    public void windowClosing(WindowEvent e) {
        frame.onWindowClosing(e);
    }
}
