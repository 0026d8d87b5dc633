/*
 * Passes every action event from its source straight to GamesPanel.chooseGamePostponedBackground
 * on the panel it was built with, doing no work of its own.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesChooseGamePostponedBackgroundHandler implements ActionListener
{
    final GamesPanel panel;
    GamesChooseGamePostponedBackgroundHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseGamePostponedBackground( evt);
    }
}
