package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the other-page-height action to the frame; holds no state of its own.
 */
class PrintFrameNineteenthListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameNineteenthListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onOtherPageHeightChanged( evt );
    }
}
