/*
 * Forwards each action event it receives to HighlightPanel.saveAndClose, holding the target panel
 * in a final field set at construction.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightSaveAndCloseHandler implements ActionListener
{
    final HighlightPanel panel;
    HighlightSaveAndCloseHandler( HighlightPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.saveAndClose( evt);
    }
}
