package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only clicks, to onArchivedDateClick; other mouse events are ignored.
 */
class PrintFrameClickListener extends MouseAdapter {
    final SetupPrintFrame frame;

    PrintFrameClickListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked( MouseEvent evt ) {
        frame.onArchivedDateClick( evt );
    }
}
