/*
 * On a window-closing request, passes the dialog and event to the static fireRevertOnClose; the
 * adapter's other window callbacks stay empty.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SetupColorWindowCloseListener extends WindowAdapter {

    final SetupColorDialog dialog;

    SetupColorWindowCloseListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        SetupColorDialog.fireRevertOnClose(dialog, evt);
    }
}
