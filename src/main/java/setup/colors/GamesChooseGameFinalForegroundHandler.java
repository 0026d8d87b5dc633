/*
 * Passes every action event from its source straight to GamesPanel.chooseGameFinalForeground on
 * the panel it was built with, doing no work itself.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesChooseGameFinalForegroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChooseGameFinalForegroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGameFinalForeground( evt);
    }
}
