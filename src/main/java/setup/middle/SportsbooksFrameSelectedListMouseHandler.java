package setup.middle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks reach handleSelectedListClick; presses, releases and drags fall to MouseAdapter's empty defaults.
 */
class SportsbooksFrameSelectedListMouseHandler extends MouseAdapter {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameSelectedListMouseHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        SetupMiddleSportsbooksFrame.handleSelectedListClick(this.frame, event);
    }
}
