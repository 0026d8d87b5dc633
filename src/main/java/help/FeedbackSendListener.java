/*
 * Forwards a Send button click to the feedback frame's sendFeedback, which validates, queues the
 * message and closes the window.
 */
package help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FeedbackSendListener implements ActionListener
{
    final FeedbackFrame frame;
    FeedbackSendListener(FeedbackFrame frame)
    {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        frame.sendFeedback(event);
    }
}
