/*
 * Relays each action event to onCurrentScheduleSelected on the SetupPrintFrame stored at
 * construction; the event reaches the frame unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameCurrentScheduleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameCurrentScheduleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onCurrentScheduleSelected( evt );
    }
}
