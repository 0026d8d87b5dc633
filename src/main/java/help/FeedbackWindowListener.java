/*
 * Routes the feedback window's close request to confirmClose, so closing asks before discarding
 * the unsent text.
 */
package help;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FeedbackWindowListener extends WindowAdapter
{
    final FeedbackFrame frame;
    FeedbackWindowListener(FeedbackFrame frame)
    {
        this.frame=frame;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        frame.confirmClose(event);
    }
}
