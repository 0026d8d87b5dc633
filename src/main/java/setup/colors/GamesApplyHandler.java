/*
 * Forwards each action event it receives to GamesPanel.onApply, holding the target panel in a
 * final field set once at construction.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesApplyHandler implements ActionListener
{
    final GamesPanel panel;
    GamesApplyHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.onApply( evt);
    }
}
