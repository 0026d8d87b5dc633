/*
 * Only windowClosing reaches the dialog, via onWindowClosing; windowClosed and the remaining
 * WindowAdapter callbacks stay empty no-ops.
 */
package setup.alerts;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectSportsDialogWindowCloseListener extends WindowAdapter {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogWindowCloseListener(SelectSportsDialog ad) {
        selectSportsDialog = ad;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        selectSportsDialog.onWindowClosing(e);
    }
}
