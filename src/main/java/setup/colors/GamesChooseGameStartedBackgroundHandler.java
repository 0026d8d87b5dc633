/*
 * Forwards each action event, unchanged, to chooseGameStartedBackground on the GamesPanel given at
 * construction; the handler keeps no other state.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesChooseGameStartedBackgroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChooseGameStartedBackgroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGameStartedBackground( evt);
    }
}
