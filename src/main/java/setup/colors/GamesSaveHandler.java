/*
 * Forwards each action event to GamesPanel.onSave on the panel fixed at construction; the event is
 * passed through unchanged.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesSaveHandler implements ActionListener
{
    final GamesPanel panel;
    GamesSaveHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.onSave(evt);
    }
}
