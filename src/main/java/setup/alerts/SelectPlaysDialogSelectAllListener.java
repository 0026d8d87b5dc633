/*
 * Every action event is routed to onAddAllClicked of the bound SelectPlaysDialog; the listener
 * itself keeps no state beyond that reference.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectPlaysDialogSelectAllListener implements ActionListener {

    final SelectPlaysDialog selectPlaysDialog;

    SelectPlaysDialogSelectAllListener(SelectPlaysDialog ad) {
        selectPlaysDialog = ad;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectPlaysDialog.onAddAllClicked(e);
    }
}
