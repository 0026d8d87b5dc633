/*
 * Routes every action event to onRemoveAllClicked on the SelectSportsDialog given at construction;
 * nothing is filtered in this listener.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSportsDialogRemoveAllListener implements ActionListener {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogRemoveAllListener(SelectSportsDialog asd) {
        selectSportsDialog = asd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectSportsDialog.onRemoveAllClicked(e);
    }
}
