/*
 * Forwards each action event to GamesPanel.resetGamePostponedColors on the panel fixed at
 * construction, passing the event through unchanged to it.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesResetGamePostponedColorsHandler implements ActionListener
{
    final GamesPanel panel;
    GamesResetGamePostponedColorsHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetGamePostponedColors( evt);
    }
}
