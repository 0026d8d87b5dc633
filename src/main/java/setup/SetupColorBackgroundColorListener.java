package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorBackgroundColorListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorBackgroundColorListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Each action event goes to chooseBackgroundColor, whichever control fired it.
        dialog.chooseBackgroundColor(evt);
    }
}
