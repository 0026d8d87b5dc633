package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's resetGameFinalColors.
 */
class GamesActionHandler16 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler16( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetGameFinalColors( evt);
    }
}
