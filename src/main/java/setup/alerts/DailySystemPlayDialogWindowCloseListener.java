package setup.alerts;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Only windowClosing is overridden. It calls the static DailySystemPlayDialog.onWindowClosing with
 * the stored dialog.
 */
class DailySystemPlayDialogWindowCloseListener extends WindowAdapter {

    final DailySystemPlayDialog dailySystemPlayDialog;

    DailySystemPlayDialogWindowCloseListener(DailySystemPlayDialog adspd) {
        dailySystemPlayDialog = adspd;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        DailySystemPlayDialog.onWindowClosing(dailySystemPlayDialog, e);
    }
}
