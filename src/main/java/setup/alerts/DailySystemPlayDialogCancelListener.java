/*
 * The dialog is stored once in a final field; every action event is passed through untouched, so
 * its source and command reach the handler as fired.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Cancel button to the stored dialog's onCancelClicked.
 */
class DailySystemPlayDialogCancelListener implements ActionListener {

    final DailySystemPlayDialog dailySystemPlayDialog;

    DailySystemPlayDialogCancelListener(DailySystemPlayDialog adspd) {
        dailySystemPlayDialog = adspd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dailySystemPlayDialog.onCancelClicked(e);
    }
}
