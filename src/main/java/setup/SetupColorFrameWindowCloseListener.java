/*
 * On a window-closing request, passes the frame and event to the static relayWindowClosing on
 * SetupColorFrame; other window events do nothing.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SetupColorFrameWindowCloseListener extends WindowAdapter {

    final SetupColorFrame frame;

    SetupColorFrameWindowCloseListener(SetupColorFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        SetupColorFrame.relayWindowClosing(frame, evt);
    }
}
