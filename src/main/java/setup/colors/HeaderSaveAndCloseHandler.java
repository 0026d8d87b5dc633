/*
 * Forwards each action event it receives to HeaderPanel.saveAndClose, holding the target panel in
 * a final field set at construction.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HeaderSaveAndCloseHandler implements ActionListener
{
    final HeaderPanel panel;
    HeaderSaveAndCloseHandler( HeaderPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.saveAndClose( evt);
    }
}
