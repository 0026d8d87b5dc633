/*
 * Passes each action event unchanged to SelectPlaysDialog.onRemoveAllClicked, so the dialog given
 * at construction does all the work.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectPlaysRemoveAllListener implements ActionListener {
    final SelectPlaysDialog dialog;

    SelectPlaysRemoveAllListener(SelectPlaysDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        dialog.onRemoveAllClicked(ae);
    }
    
}
