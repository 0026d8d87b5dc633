/*
 * Forwards a Close button click to the welcome frame, which saves the checkbox choice and then
 * disposes itself.
 */
package help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelcomeCloseListener implements ActionListener
{
    final WelcomeFrame frame;
    WelcomeCloseListener(WelcomeFrame frame)
    {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        frame.onCloseButton(event);
    }
}
