package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's cancelAndClose; no other state.
 */
class HeaderActionHandler2 implements ActionListener
{
    final HeaderPanel panel;
    HeaderActionHandler2( HeaderPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.cancelAndClose( evt);
    }
}
