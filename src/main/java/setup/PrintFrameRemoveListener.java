package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the frame's onRemoveClick; holds no state of its own.
 */
class PrintFrameRemoveListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameRemoveListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onRemoveClick( evt );
    }
}
