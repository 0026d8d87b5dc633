/*
 * An ActionListener bound at construction to one GamesPanel; each event goes straight to
 * resetGameStartedColors, and the panel does all the work.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's resetGameStartedColors.
 */
class GamesResetGameStartedColorsHandler implements ActionListener
{
    final GamesPanel panel;
    GamesResetGameStartedColorsHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetGameStartedColors( evt);
    }
}
