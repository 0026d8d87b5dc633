/*
 * Hands each action event, as received, to onClearLeaguesClick of the SetupPrintFrame supplied to
 * the constructor; nothing else happens here.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintFrameClearLeaguesListener implements ActionListener {
    final SetupPrintFrame frame;

    PrintFrameClearLeaguesListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed( ActionEvent evt ) {
        frame.onClearLeaguesClick( evt );
    }
}
