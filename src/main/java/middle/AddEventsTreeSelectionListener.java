/*
 * Hands each tree-selection change to the given AddEventsDialog's onLeagueSelected, so the dialog
 * handles the new selection with the original event.
 */
package middle;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class AddEventsTreeSelectionListener implements TreeSelectionListener {
    final AddEventsDialog dialog;

    AddEventsTreeSelectionListener( AddEventsDialog dialog ) {

        this.dialog = dialog;
    }

    public void valueChanged(TreeSelectionEvent e) {
        dialog.onLeagueSelected(e);
    }
}
