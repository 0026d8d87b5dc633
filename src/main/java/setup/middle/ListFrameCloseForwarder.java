package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the Close button's action event to the frame's closeFrame unchanged.
 */
class ListFrameCloseForwarder implements ActionListener {

    final SetupMiddleListFrame frame;

    ListFrameCloseForwarder(final SetupMiddleListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.frame.closeFrame(event);
    }
}
