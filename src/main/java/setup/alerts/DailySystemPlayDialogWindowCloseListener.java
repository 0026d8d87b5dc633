/*
 * Extending WindowAdapter leaves every other window callback an empty no-op, so windowClosed,
 * windowOpened and the rest never reach the dialog.
 */
package setup.alerts;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Only windowClosing is overridden. It calls the stored dialog's onWindowClosing.
 */
class DailySystemPlayDialogWindowCloseListener extends WindowAdapter {

    final DailySystemPlayDialog dailySystemPlayDialog;

    DailySystemPlayDialogWindowCloseListener(DailySystemPlayDialog adspd) {
        dailySystemPlayDialog = adspd;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dailySystemPlayDialog.onWindowClosing(e);
    }
}
