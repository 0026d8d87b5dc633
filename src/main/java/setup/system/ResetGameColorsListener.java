/*
 * Action listener bound to one ColorsFrame at construction; each event it receives is passed
 * unchanged to that frame's resetGameColors method.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetGameColorsListener implements ActionListener
{
    final ColorsFrame colors_frame;

    ResetGameColorsListener(ColorsFrame colors_frame)
    {
        this.colors_frame = colors_frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        colors_frame.resetGameColors(evt);
    }
}
