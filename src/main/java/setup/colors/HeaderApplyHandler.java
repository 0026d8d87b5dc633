/*
 * Forwards each action event it receives to HeaderPanel.apply, holding the target panel in a final
 * field set at construction.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HeaderApplyHandler implements ActionListener
{
    final HeaderPanel panel;
    HeaderApplyHandler( HeaderPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.apply( evt);
    }
}
