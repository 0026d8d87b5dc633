package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static DailySystemPlayDialog.onCancelClicked, passing the stored dialog explicitly.
 */
class DailySystemPlayDialogCancelListener implements ActionListener {

    final DailySystemPlayDialog dailySystemPlayDialog;

    DailySystemPlayDialogCancelListener(DailySystemPlayDialog adspd) {
        dailySystemPlayDialog = adspd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DailySystemPlayDialog.onCancelClicked(dailySystemPlayDialog, e);
    }
}
