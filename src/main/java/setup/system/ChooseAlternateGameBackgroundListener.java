/*
 * Action listener bound to one ColorsFrame at construction; each event it receives is passed
 * unchanged to that frame's chooseAlternateGameBackground method.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooseAlternateGameBackgroundListener implements ActionListener
{
    final ColorsFrame colors_frame;

    ChooseAlternateGameBackgroundListener(ColorsFrame colors_frame)
    {
        this.colors_frame = colors_frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        colors_frame.chooseAlternateGameBackground(evt);
    }
}
