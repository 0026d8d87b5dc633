/*
 * List selection listener that passes every selection change to the given SetupPrintFrame's
 * onLeagueSelectionChanged, including intermediate events fired while the selection is still
 * adjusting, since getValueIsAdjusting is not checked.
 */
package setup;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PrintFrameSelectionListener implements ListSelectionListener {
    final SetupPrintFrame frame;

    PrintFrameSelectionListener( SetupPrintFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void valueChanged( ListSelectionEvent evt ) {
        frame.onLeagueSelectionChanged( evt );
    }
}
