package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Save
class SaveWindowsActionB implements ActionListener {
    final SaveWindowsFrame frame;

    SaveWindowsActionB(SaveWindowsFrame frame) {
        this.frame = frame;
    }

    /**
     * Passes Save clicks to the frame's onSave handler.
     */
    public void actionPerformed(ActionEvent e) {
        this.frame.onSave(e);
    }
}
