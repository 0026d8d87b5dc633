/*
 * Forwards the save-windows Save button's action events to the frame's onSave handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Save
class SaveWindowsSaveAction implements ActionListener {
    final SaveWindowsFrame frame;

    SaveWindowsSaveAction(SaveWindowsFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        this.frame.onSave(e);
    }
}
