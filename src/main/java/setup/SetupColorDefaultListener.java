package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorDefaultListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorDefaultListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Called synchronously; the dialog stays unresponsive until onDefault returns.
        dialog.onDefault(evt);
    }
}
