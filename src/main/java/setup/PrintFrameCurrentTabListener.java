/*
 * Every action event goes, unaltered, to onCurrentTabSelected on the SetupPrintFrame captured by
 * the constructor, with no logic here.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameCurrentTabListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameCurrentTabListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onCurrentTabSelected( evt );
    }
}
