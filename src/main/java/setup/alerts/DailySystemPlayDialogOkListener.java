package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK uses the instance method onOkClicked, while cancel and window-close go through static methods
 * taking the dialog.
 */
class DailySystemPlayDialogOkListener implements ActionListener {

    final DailySystemPlayDialog dailySystemPlayDialog;

    DailySystemPlayDialogOkListener(DailySystemPlayDialog adspd) {
        dailySystemPlayDialog = adspd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dailySystemPlayDialog.onOkClicked(e);
    }
}
