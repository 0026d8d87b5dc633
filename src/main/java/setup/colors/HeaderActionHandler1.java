package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's saveAndClose; no other state.
 */
class HeaderActionHandler1 implements ActionListener
{
    final HeaderPanel panel;
    HeaderActionHandler1( HeaderPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.saveAndClose( evt);
    }
}
