/*
 * Forwards the save-windows Cancel button's action events to the frame's onCancel handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Cancel
class SaveWindowsCancelAction implements ActionListener {
    final SaveWindowsFrame frame;

    SaveWindowsCancelAction(SaveWindowsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onCancel(e);
    }
}
