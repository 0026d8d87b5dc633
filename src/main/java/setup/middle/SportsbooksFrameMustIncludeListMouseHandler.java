package setup.middle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks reach handleMustIncludeListClick; presses, releases and drags fall to MouseAdapter's empty
 * defaults.
 */
class SportsbooksFrameMustIncludeListMouseHandler extends MouseAdapter {

    final SetupMiddleSportsbooksFrame frame;

    SportsbooksFrameMustIncludeListMouseHandler(final SetupMiddleSportsbooksFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseevent) {
        SetupMiddleSportsbooksFrame.handleMustIncludeListClick(this.frame, mouseevent);
    }
}
