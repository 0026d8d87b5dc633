/*
 * An ActionListener bound at construction to one GamesPanel; each event goes straight to
 * choosePreGameBackground, and the panel does all the work.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's choosePreGameBackground.
 */
class GamesChoosePreGameBackgroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChoosePreGameBackgroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.choosePreGameBackground( evt);
    }
}
