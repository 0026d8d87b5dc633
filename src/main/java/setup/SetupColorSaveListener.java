package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorSaveListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorSaveListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Every action event reaches onSave; this listener does no filtering.
        dialog.onSave(evt);
    }
}
