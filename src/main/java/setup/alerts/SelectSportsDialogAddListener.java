/*
 * Relays action events to onAddClicked on the stored SelectSportsDialog; because the field is
 * final, one instance always targets the same dialog.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSportsDialogAddListener implements ActionListener {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogAddListener(SelectSportsDialog asd) {
        selectSportsDialog = asd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectSportsDialog.onAddClicked(e);
    }
}
