/*
 * Passes every action event, unchanged, to onAddClick on the SetupPrintFrame held from
 * construction; it keeps no other state.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameAddListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameAddListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onAddClick( evt );
    }
}
