/*
 * Relays each action event, as received, to chooseColumnBackground on the HighlightPanel fixed at
 * construction, adding no checks of its own.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightChooseColumnBackgroundHandler implements ActionListener
{
    final HighlightPanel panel;
    HighlightChooseColumnBackgroundHandler( HighlightPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.chooseColumnBackground( evt);
    }
}
