/*
 * Forwards each action event to SetupMiddleLeaguesFrame.onCloseClicked, so the frame itself
 * handles the close button.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleLeaguesFrame

class LeaguesCloseActionListener
    implements ActionListener
{

    LeaguesCloseActionListener(SetupMiddleLeaguesFrame setupmiddleleaguesframe)
    {
        leaguesFrame = setupmiddleleaguesframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        leaguesFrame.onCloseClicked(actionevent);
    }

    /**
     * The target frame is set once by the constructor and shared by every event.
     */
    final SetupMiddleLeaguesFrame leaguesFrame;
}
