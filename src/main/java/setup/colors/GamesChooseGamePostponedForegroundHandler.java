/*
 * Passes every action event from its source straight to GamesPanel.chooseGamePostponedForeground
 * on the panel it was built with, doing no work of its own.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesChooseGamePostponedForegroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChooseGamePostponedForegroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGamePostponedForeground( evt);
    }
}
