package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's openHelp; no other state.
 */
class HeaderActionHandler4 implements ActionListener
{
    final HeaderPanel panel;
    HeaderActionHandler4( HeaderPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.openHelp( evt);
    }
}
