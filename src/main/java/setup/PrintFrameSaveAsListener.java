/*
 * Sends every action event on to onSaveAsClick of the SetupPrintFrame held from construction,
 * without changing it.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameSaveAsListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameSaveAsListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onSaveAsClick( evt );
    }
}
