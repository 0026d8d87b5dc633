/*
 * Sends every action event to chooseGameStartedForeground on the bound GamesPanel; the final panel
 * reference is set once and never replaced.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesChooseGameStartedForegroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChooseGameStartedForegroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGameStartedForeground( evt);
    }
}
