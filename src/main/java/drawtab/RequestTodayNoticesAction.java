/*
 * Swing action whose trigger calls requestTodayNotifications on the frame passed to its
 * constructor, ignoring the event itself.
 */
package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RequestTodayNoticesAction extends AbstractAction {
    final SportFrame frame;
    RequestTodayNoticesAction(SportFrame frame, String name) { super(name); this.frame = frame; }
    public void actionPerformed( ActionEvent e ) {
        frame.requestTodayNotifications();
    }
}
