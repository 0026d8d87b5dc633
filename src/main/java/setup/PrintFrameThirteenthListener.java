package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the select-options selection action to the frame; holds no state of its own.
 */
class PrintFrameThirteenthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameThirteenthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onSelectOptionsSelected( evt );
    }
}
