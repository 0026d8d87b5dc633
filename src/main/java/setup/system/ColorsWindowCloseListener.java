/*
 * Window listener for one ColorsFrame: only windowClosing is overridden, passing the event to
 * onWindowClosing, while the other WindowAdapter callbacks stay empty.
 */
package setup.system;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ColorsWindowCloseListener extends WindowAdapter
{
    final ColorsFrame colors_frame;

    ColorsWindowCloseListener(ColorsFrame colors_frame)
    {
        this.colors_frame = colors_frame;
    }

    @Override
    public void windowClosing(WindowEvent evt)
    {
        colors_frame.onWindowClosing(evt);
    }
}
