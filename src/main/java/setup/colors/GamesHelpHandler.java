/*
 * Forwards each action event to GamesPanel.openHelp on the panel fixed at construction; the event
 * is passed through unchanged.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesHelpHandler implements ActionListener
{
    final GamesPanel panel;
    GamesHelpHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.openHelp( evt);
    }
}
