/*
 * Forwards each action event it receives to HighlightPanel.resetRowColors, holding the target
 * panel in a final field set at construction.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightResetRowColorsHandler implements ActionListener
{
    final HighlightPanel panel;
    HighlightResetRowColorsHandler( HighlightPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.resetRowColors( evt);
    }
}
