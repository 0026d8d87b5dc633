/*
 * Passes each action event unchanged to SelectPlaysDialog.onAddClicked, so the dialog given at
 * construction does all the work.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectPlaysAddListener implements ActionListener {
    final SelectPlaysDialog dialog;

    SelectPlaysAddListener(SelectPlaysDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        dialog.onAddClicked(ae);
    }
    
}
