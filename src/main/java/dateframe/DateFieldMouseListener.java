/*
 * Passes each mouse click on a DateFrame's date field to that frame's onDateFieldClicked, using
 * the frame given at construction.
 */
package dateframe;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DateFieldMouseListener extends MouseAdapter {

    final DateFrame frame;

    DateFieldMouseListener(DateFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        frame.onDateFieldClicked(event);
    }

}
