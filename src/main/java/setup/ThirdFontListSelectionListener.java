/*
 * Relays every selection change event of the list it is registered on to the owning
 * SetupFontFrame's onSizeListSelected, with no filtering.
 */
package setup;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ThirdFontListSelectionListener implements ListSelectionListener
{
    final SetupFontFrame frame;
    
    ThirdFontListSelectionListener(SetupFontFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent lse)
    {
        frame.onSizeListSelected(lse);
    }
    
}
