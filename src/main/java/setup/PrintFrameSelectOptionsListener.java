/*
 * Hands each action event, unchanged, to onSelectOptionsSelected on the SetupPrintFrame supplied
 * to the constructor; no other state here.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameSelectOptionsListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameSelectOptionsListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onSelectOptionsSelected( evt );
    }
}
