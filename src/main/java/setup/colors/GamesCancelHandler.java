/*
 * Forwards each action event it receives to GamesPanel.onCancel, keeping the panel passed to its
 * constructor in a final field.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GamesCancelHandler implements ActionListener
{
    final GamesPanel panel;
    GamesCancelHandler( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.onCancel( evt);
    }
}
