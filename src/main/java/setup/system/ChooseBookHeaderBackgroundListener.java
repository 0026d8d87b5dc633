/*
 * Action listener bound to one ColorsFrame at construction; each event it receives goes unchanged
 * to that frame's chooseBookHeaderBackground method.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooseBookHeaderBackgroundListener implements ActionListener
{
    final ColorsFrame colors_frame;

    ChooseBookHeaderBackgroundListener(ColorsFrame colors_frame)
    {
        this.colors_frame = colors_frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        colors_frame.chooseBookHeaderBackground(evt);
    }
}
