/*
 * Passes each action event unchanged to SelectPlaysDialog.onAddAllClicked, so the dialog given at
 * construction does all the work.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectPlaysAddAllListener implements ActionListener {
    final SelectPlaysDialog dialog;

    SelectPlaysAddAllListener(SelectPlaysDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        dialog.onAddAllClicked(ae);
    }
    
}
