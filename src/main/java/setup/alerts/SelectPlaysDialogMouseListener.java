package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards every mouse click on the selected list to SelectPlaysDialog.onSelectedMouse.
 */
class SelectPlaysDialogMouseListener extends MouseAdapter {
    final SelectPlaysDialog dialog;

    SelectPlaysDialogMouseListener(SelectPlaysDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        dialog.onSelectedMouse(me);
    }
    
}
