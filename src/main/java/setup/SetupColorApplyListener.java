package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorApplyListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorApplyListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Each action event goes to chooseBackgroundColor, whichever control fired it.
        dialog.chooseBackgroundColor(evt);
    }
}
