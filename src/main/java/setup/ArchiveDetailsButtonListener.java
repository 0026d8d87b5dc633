/*
 * Relays an action event from a button to onViewClicked on the archive details frame it was built
 * with, passing the event through unchanged.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a button action to <code>ArchiveDetailsFrame</code>.
 *
 *
 */
class ArchiveDetailsButtonListener implements ActionListener {

    final ArchiveDetailsFrame frame;

    ArchiveDetailsButtonListener(ArchiveDetailsFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        frame.onViewClicked(evt);
    }
}
