/*
 * Forwards each action event to onSaveClicked on the stored SelectSportsDialog, doing no
 * validation of its own in the listener.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSportsDialogSaveListener implements ActionListener {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogSaveListener(SelectSportsDialog asd) {
        selectSportsDialog = asd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectSportsDialog.onSaveClicked(e);
    }
}
