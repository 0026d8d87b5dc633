/*
 * Relays every selection change event of the list it is registered on to the owning
 * SetupFontFrame's onStyleListSelected, with no filtering.
 */
package setup;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SecondFontListSelectionListener implements ListSelectionListener
{
    final SetupFontFrame frame;
    
    SecondFontListSelectionListener(SetupFontFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent lse)
    {
        frame.onStyleListSelected(lse);
    }
    
}
