package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseHalfTimeBackground.
 */
class GamesActionHandler3 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler3( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseHalfTimeBackground( evt);
    }
}
