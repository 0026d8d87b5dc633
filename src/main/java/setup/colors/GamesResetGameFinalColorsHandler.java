/*
 * Forwards each action event to GamesPanel.resetGameFinalColors on the panel fixed at
 * construction, passing the event through unchanged.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesResetGameFinalColorsHandler implements ActionListener
{
    final GamesPanel panel;
    GamesResetGameFinalColorsHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetGameFinalColors( evt);
    }
}
