/*
 * Only mouseClicked is overridden and sent to onAvailableMouse; presses, releases and the other
 * MouseAdapter callbacks stay empty no-ops.
 */
package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectSportsDialogMouseClickListener extends MouseAdapter {

    final SelectSportsDialog selectSportsDialog;

    SelectSportsDialogMouseClickListener(SelectSportsDialog ad) {
        selectSportsDialog = ad;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        selectSportsDialog.onAvailableMouse(e);
    }
}
