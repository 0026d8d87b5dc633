package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the Close button's action event to the frame's closeFrame unchanged.
 */
class ListFrameAccessForwarder implements ActionListener {

    final SetupMiddleListFrame frame;

    ListFrameAccessForwarder(final SetupMiddleListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.frame.closeFrame(event);
    }
}
