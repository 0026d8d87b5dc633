/*
 * Forwards the closing event of a SelectPlaysDialog window to that dialog's onWindowClosing
 * method, so the dialog handles its own close.
 */
package setup.alerts;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectPlaysWindowListener extends WindowAdapter {
    final SelectPlaysDialog myCaller;

    SelectPlaysWindowListener (SelectPlaysDialog dialog) {
        myCaller = dialog;
    }

    @Override
    public void windowClosing (WindowEvent e) {
        myCaller.onWindowClosing (e);
    }
}
