/*
 * Passes every mouse click on its component to chooseDate on the archive details frame, along with
 * the click event.
 */
package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArchiveDetailsMouseListener extends MouseAdapter {

    final ArchiveDetailsFrame frame;

    ArchiveDetailsMouseListener(ArchiveDetailsFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        frame.chooseDate(evt);
    }
}
