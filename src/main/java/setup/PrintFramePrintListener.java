package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the frame's onPrintClick; holds no state of its own.
 */
class PrintFramePrintListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFramePrintListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onPrintClick( evt );
    }
}
