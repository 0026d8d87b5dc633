/*
 * Sends each action event to onAddAllClicked on the SelectSportsDialog fixed at construction,
 * unchanged and without any checks.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSportsDialogAddAllListener implements ActionListener {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogAddAllListener(SelectSportsDialog asd) {
        selectSportsDialog = asd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectSportsDialog.onAddAllClicked(e);
    }
}
