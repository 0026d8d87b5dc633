/*
 * Only windowClosing is overridden: it calls the static handleWindowClosing with the stored frame
 * and the event, and other window events get WindowAdapter's empty defaults.
 */
package setup.middle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SportsbooksFrameWindowClosingAdapter extends WindowAdapter {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameWindowClosingAdapter(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(final WindowEvent we) {
        SetupMiddleSportsbooksFrame.handleWindowClosing(this.frame, we);
    }
}
