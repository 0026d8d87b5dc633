/*
 * Passes every action event from its source straight to GamesPanel.chooseGameFinalBackground on
 * the panel it was built with, doing no work itself.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesChooseGameFinalBackgroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChooseGameFinalBackgroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGameFinalBackground( evt);
    }
}
