/*
 * Passes each action event, unchanged, to the frame's onEditClick method; the only state held is
 * the frame reference.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListFrameEditHandler implements ActionListener {

    final SetupMiddleListFrame frame;

    ListFrameEditHandler(final SetupMiddleListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent actionevent) {
        this.frame.onEditClick(actionevent);
    }
}
