package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the landscape orientation action to the frame; holds no state of its own.
 */
class PrintFrameEighteenthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameEighteenthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onLandscapeChanged( evt );
    }
}
