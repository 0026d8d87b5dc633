package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds one ColorsFrame; each click calls its chooseGameForeground with the same event.
 */
class GameForegroundListener implements ActionListener
{
    final ColorsFrame colors_frame;

    GameForegroundListener(ColorsFrame colors_frame)
    {
        this.colors_frame = colors_frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        colors_frame.chooseGameForeground(evt);
    }
}
