/*
 * Forwards each action event to GamesPanel.resetHalfTimeColors on the panel fixed at construction,
 * passing the event through unchanged.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesResetHalfTimeColorsHandler implements ActionListener
{
    final GamesPanel panel;
    GamesResetHalfTimeColorsHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetHalfTimeColors( evt);
    }
}
