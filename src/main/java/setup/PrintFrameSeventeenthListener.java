package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the portrait orientation action to the frame; holds no state of its own.
 */
class PrintFrameSeventeenthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameSeventeenthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onPortraitChanged( evt );
    }
}
