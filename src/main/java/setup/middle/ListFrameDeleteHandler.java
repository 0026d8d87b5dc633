/*
 * Passes each action event, unchanged, to the frame's deleteSelected method; the only state held
 * is the frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListFrameDeleteHandler implements ActionListener {

    final SetupMiddleListFrame frame;

    ListFrameDeleteHandler(final SetupMiddleListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.deleteSelected(actionevent);
    }
}
