package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseGameStartedForeground; holds no other
 * state.
 */
class GamesActionHandler1 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler1( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGameStartedForeground( evt);
    }
}
