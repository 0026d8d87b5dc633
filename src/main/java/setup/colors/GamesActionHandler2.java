package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseHalfTimeForeground.
 */
class GamesActionHandler2 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler2( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseHalfTimeForeground( evt);
    }
}
