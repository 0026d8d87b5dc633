/*
 * Window listener that hands each window-closing event to the given frame's onWindowClosing, and
 * ignores every other window event.
 */
package setup;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ArchiveDetailsWindowListener extends WindowAdapter {
    final ArchiveDetailsFrame frame;

    ArchiveDetailsWindowListener( ArchiveDetailsFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void windowClosing( WindowEvent evt ) {
        frame.onWindowClosing( evt );
    }
}
