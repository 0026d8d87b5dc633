/*
 * Hands every action event to onOtherPageHeightChanged on the SetupPrintFrame supplied at
 * construction; the listener holds no state besides that frame.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameOtherPageHeightListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameOtherPageHeightListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onOtherPageHeightChanged( evt );
    }
}
