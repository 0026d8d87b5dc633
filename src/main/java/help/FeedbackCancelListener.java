/*
 * Forwards a Cancel button click to the feedback frame's onCancel, which disposes the window
 * without sending anything.
 */
package help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FeedbackCancelListener implements ActionListener
{
    final FeedbackFrame frame;
    FeedbackCancelListener(FeedbackFrame frame)
    {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        frame.onCancel(event);
    }
}
