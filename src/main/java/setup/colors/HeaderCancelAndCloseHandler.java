/*
 * Forwards each action event it receives to HeaderPanel.cancelAndClose, holding the target panel
 * in a final field set at construction.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HeaderCancelAndCloseHandler implements ActionListener
{
    final HeaderPanel panel;
    HeaderCancelAndCloseHandler( HeaderPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.cancelAndClose( evt);
    }
}
