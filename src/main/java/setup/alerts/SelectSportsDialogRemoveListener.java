/*
 * Hands each action event to onRemoveClicked of the bound SelectSportsDialog; repeated clicks
 * produce repeated calls, with no guard here.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSportsDialogRemoveListener implements ActionListener {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogRemoveListener(SelectSportsDialog asd) {
        selectSportsDialog = asd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectSportsDialog.onRemoveClicked(e);
    }
}
