/*
 * Forwards every action event it receives to the given AddEventsDialog's onCancel, passing the
 * event through unchanged.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddEventsActionListener implements ActionListener {
    final AddEventsDialog dialog;

    AddEventsActionListener( AddEventsDialog dialog ) {

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onCancel(e);
    }
}
