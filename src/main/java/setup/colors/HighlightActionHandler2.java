package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's resetRowColors; holds no other state.
 */
class HighlightActionHandler2 implements ActionListener
{
    final HighlightPanel panel;
    HighlightActionHandler2( HighlightPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetRowColors( evt);
    }
}
