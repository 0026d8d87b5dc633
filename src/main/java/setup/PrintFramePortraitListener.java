/*
 * Each action event is passed, unchanged, to onPortraitChanged of the SetupPrintFrame given to the
 * constructor, with nothing added.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFramePortraitListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFramePortraitListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onPortraitChanged( evt );
    }
}
