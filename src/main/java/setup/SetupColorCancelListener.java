package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorCancelListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorCancelListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Every action event reaches onSave; this listener does no filtering.
        dialog.onSave(evt);
    }
}
