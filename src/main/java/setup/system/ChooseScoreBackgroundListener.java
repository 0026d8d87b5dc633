/*
 * Action listener bound to one ColorsFrame at construction; each event it receives goes unchanged
 * to that frame's chooseScoreBackground method.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooseScoreBackgroundListener implements ActionListener
{
    final ColorsFrame colors_frame;

    ChooseScoreBackgroundListener(ColorsFrame colors_frame)
    {
        this.colors_frame = colors_frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        colors_frame.chooseScoreBackground(evt);
    }
}
