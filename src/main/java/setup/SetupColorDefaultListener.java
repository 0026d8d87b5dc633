package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorDefaultListener implements ActionListener {

    /**
     * Fixed at construction; this listener always targets the same dialog.
     */
    final SetupColorDialog dialog;

    SetupColorDefaultListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onCancel(evt);
    }
}
