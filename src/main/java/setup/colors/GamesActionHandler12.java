package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseGameStartedBackground; no other
 * state.
 */
class GamesActionHandler12 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler12( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGameStartedBackground( evt);
    }
}
