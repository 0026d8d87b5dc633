package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorPreviewListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorPreviewListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Called synchronously; the dialog stays unresponsive until onDefault returns.
        dialog.onDefault(evt);
    }
}
