package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the current-tab selection action to the frame; holds no state of its own.
 */
class PrintFrameFourteenthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameFourteenthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onCurrentTabSelected( evt );
    }
}
