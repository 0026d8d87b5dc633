/*
 * Overrides only mouseClicked, passing it to onSelectedMouse; every other mouse callback inherited
 * from MouseAdapter does nothing at all.
 */
package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectSportsDialogSelectedMouseListener extends MouseAdapter {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogSelectedMouseListener(SelectSportsDialog asd) {
        selectSportsDialog = asd;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        selectSportsDialog.onSelectedMouse(e);
    }
}
