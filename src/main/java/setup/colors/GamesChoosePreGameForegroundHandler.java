/*
 * Passes every action event from its source straight to GamesPanel.choosePreGameForeground on the
 * panel it was built with, doing no work itself.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesChoosePreGameForegroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChoosePreGameForegroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.choosePreGameForeground( evt);
    }
}
