package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to the frame through the static access$400 method unchanged.
 */
class ListFrameAccessForwarder implements ActionListener {

    final SetupMiddleListFrame frame;

    ListFrameAccessForwarder(final SetupMiddleListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        SetupMiddleListFrame.access$400(this.frame, event);
    }
}
