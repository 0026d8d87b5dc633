/*
 * Passes the window-closing event to the owning DateFrame's onWindowClosing, which disposes the
 * frame and clears DateFrame.currentFrame.
 */
package dateframe;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter extends WindowAdapter {

    final DateFrame frame;

    WindowClosingAdapter(DateFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        frame.onWindowClosing(event);
    }

}
