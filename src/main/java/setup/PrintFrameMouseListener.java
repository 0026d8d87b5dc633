/*
 * Mouse listener for one SetupPrintFrame that splits events by kind: clicks go to
 * onAvailableSportsbooksClick, presses go to clearColumnSelection, and all other events are
 * ignored. AWT fires a press before its click, so clearColumnSelection runs first for a single
 * click.
 */
package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PrintFrameMouseListener extends MouseAdapter {
    final SetupPrintFrame frame;

    PrintFrameMouseListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked( MouseEvent evt ) {
        frame.onAvailableSportsbooksClick( evt );
    }

    @Override
    public void mousePressed( MouseEvent evt ) {
        frame.clearColumnSelection( evt );
    }
}
