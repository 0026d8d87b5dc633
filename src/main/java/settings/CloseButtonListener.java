/*
 * Forwards each Close button click to its SettingsFrame's onCloseClicked, which disposes that
 * frame.
 */
package settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener
{
    final SettingsFrame frame;

    CloseButtonListener(SettingsFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        this.frame.onCloseClicked(ae);
    }
    
}
