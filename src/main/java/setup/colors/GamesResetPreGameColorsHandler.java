/*
 * Forwards each action event to GamesPanel.resetPreGameColors on the panel fixed at construction,
 * passing the event through unchanged.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesResetPreGameColorsHandler implements ActionListener
{
    final GamesPanel panel;
    GamesResetPreGameColorsHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetPreGameColors( evt);
    }
}
