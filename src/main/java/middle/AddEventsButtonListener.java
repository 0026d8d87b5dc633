/*
 * Forwards every action event it receives to the given AddEventsDialog's onSave, passing the event
 * through unchanged.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddEventsButtonListener implements ActionListener {
    final AddEventsDialog dialog;

    AddEventsButtonListener( AddEventsDialog dialog ) {

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onSave(e);
    }
}
