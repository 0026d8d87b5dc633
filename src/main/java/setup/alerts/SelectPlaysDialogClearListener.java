/*
 * Each action event goes to onRemoveAllClicked on the SelectPlaysDialog given at construction,
 * passed through unchanged with no checks.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectPlaysDialogClearListener implements ActionListener {

    final SelectPlaysDialog selectPlaysDialog;

    SelectPlaysDialogClearListener(SelectPlaysDialog ad) {
        selectPlaysDialog = ad;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectPlaysDialog.onRemoveAllClicked(e);
    }
}
