/*
 * When a window starts closing, this disposes whatever frame DateFrame.currentFrame holds at that
 * moment, which need not be the window raising the event.
 */
package dateframe;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CurrentFrameCloser extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent event) {
        if (DateFrame.currentFrame != null) DateFrame.currentFrame.dispose();
    }

}
