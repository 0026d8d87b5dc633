package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorResetListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorResetListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Dispatches to chooseForegroundColor; the event is passed on unchanged.
        SetupColorDialog.fireChooseForegroundColor(dialog, evt);
    }
}
