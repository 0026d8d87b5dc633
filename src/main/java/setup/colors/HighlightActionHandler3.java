package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's chooseColumnBackground; holds no other
 * state.
 */
class HighlightActionHandler3 implements ActionListener
{
    final HighlightPanel panel;
    HighlightActionHandler3( HighlightPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseColumnBackground( evt);
    }
}
