/*
 * An ActionListener bound at construction to one GamesPanel; each event goes straight to
 * chooseHalfTimeBackground, and the panel does all the work.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseHalfTimeBackground.
 */
class GamesChooseHalfTimeBackgroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChooseHalfTimeBackgroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseHalfTimeBackground( evt);
    }
}
