package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onSave; no other state.
 */
class GamesActionHandler5 implements ActionListener
{
    final GamesPanel panel;
    GamesActionHandler5( GamesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.onSave(evt);
    }
}
