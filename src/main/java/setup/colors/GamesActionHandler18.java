package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseGamePostponedBackground; no other
 * state.
 */
class GamesActionHandler18 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler18( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGamePostponedBackground( evt);
    }
}
