/*
 * Passes each Display button action to the owning DateFrame's onDisplayClicked, which runs
 * loadArchive for the calendar's current date.
 */
package dateframe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayButtonListener implements ActionListener {

    final DateFrame frame;

    DisplayButtonListener(DateFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        frame.onDisplayClicked(event);
    }

}
