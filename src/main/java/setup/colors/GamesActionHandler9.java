package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's choosePreGameBackground.
 */
class GamesActionHandler9 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler9( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.choosePreGameBackground( evt);
    }
}
