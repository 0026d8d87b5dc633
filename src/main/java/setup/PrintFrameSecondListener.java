package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the first-half toggle action to the frame; holds no state of its own.
 */
class PrintFrameSecondListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameSecondListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onFirstHalfToggle( evt );
    }
}
