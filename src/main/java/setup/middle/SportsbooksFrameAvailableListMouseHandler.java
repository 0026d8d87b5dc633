package setup.middle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks reach handleAvailableListClick; presses, releases and drags fall to MouseAdapter's empty defaults.
 */
class SportsbooksFrameAvailableListMouseHandler extends MouseAdapter {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameAvailableListMouseHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseevent) {
        SetupMiddleSportsbooksFrame.handleAvailableListClick(this.frame, mouseevent);
    }
}
