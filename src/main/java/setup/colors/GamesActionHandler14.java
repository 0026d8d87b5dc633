package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseGameFinalForeground; no other state.
 */
class GamesActionHandler14 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler14( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGameFinalForeground( evt);
    }
}
