/*
 * Sends each action event on to onArchivedScheduleSelected of the SetupPrintFrame fixed at
 * construction, adding no logic or state of its own.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameArchivedScheduleListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameArchivedScheduleListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onArchivedScheduleSelected( evt );
    }
}
