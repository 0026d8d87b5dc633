/*
 * Sends every action event it receives to onCancel on the color setup dialog given at
 * construction.
 */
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
        dialog.onCancel(evt);
    }
}
