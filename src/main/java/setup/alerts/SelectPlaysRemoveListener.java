/*
 * Passes each action event unchanged to SelectPlaysDialog.onRemoveClicked, so the dialog given at
 * construction does all the work.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectPlaysRemoveListener implements ActionListener {
    final SelectPlaysDialog dialog;

    SelectPlaysRemoveListener(SelectPlaysDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        dialog.onRemoveClicked(ae);
    }
    
}
