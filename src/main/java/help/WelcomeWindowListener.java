/*
 * Routes the welcome window's close request to the frame's onWindowClosing, so the checkbox choice
 * is saved before disposal.
 */
package help;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WelcomeWindowListener extends WindowAdapter
{
    final WelcomeFrame frame;
    WelcomeWindowListener(WelcomeFrame frame)
    {
        this.frame=frame;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        frame.onWindowClosing(event);
    }
}
