/*
 * Passes each action event to onCancelClicked of the bound SelectSportsDialog, so all cancel
 * handling lives in the dialog itself.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSportsDialogCancelListener implements ActionListener {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogCancelListener(SelectSportsDialog asd) {
        selectSportsDialog = asd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectSportsDialog.onCancelClicked(e);
    }
}
