/*
 * Action listener that forwards every event to its ColorsFrame's cancelAndHide, the same target
 * CancelAndHideListener calls, so both triggers act alike.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseFrameListener implements ActionListener
{
    final ColorsFrame colors_frame;

    CloseFrameListener(ColorsFrame colors_frame)
    {
        this.colors_frame = colors_frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        colors_frame.cancelAndHide(evt);
    }
}
