/*
 * Forwards each mouse click on the component it listens to straight into the dialog's
 * onAvailableMouse handler.
 */
package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectPlaysDialogClickListener extends MouseAdapter {
    final SelectPlaysDialog dialog;

    SelectPlaysDialogClickListener(SelectPlaysDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        dialog.onAvailableMouse(e);
    }
}
