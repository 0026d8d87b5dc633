/*
 * Keeps a single final reference to a DailySystemPlayDialog and does nothing besides the call, so
 * any checks on saving happen in the dialog, not here.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Save button to the stored dialog's onSaveClicked.
 */
class DailySystemPlayDialogOkListener implements ActionListener {

    final DailySystemPlayDialog dailySystemPlayDialog;

    DailySystemPlayDialogOkListener(DailySystemPlayDialog adspd) {
        dailySystemPlayDialog = adspd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dailySystemPlayDialog.onSaveClicked(e);
    }
}
