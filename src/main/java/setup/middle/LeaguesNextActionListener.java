/*
 * Forwards each action event to SetupMiddleLeaguesFrame.onNextClicked, so the frame runs its
 * next-step logic.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleLeaguesFrame

class LeaguesNextActionListener
    implements ActionListener
{

    LeaguesNextActionListener(SetupMiddleLeaguesFrame setupmiddleleaguesframe)
    {
        leaguesFrame = setupmiddleleaguesframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        leaguesFrame.onNextClicked(actionevent);
    }

    /**
     * The target frame is set once by the constructor and shared by every event.
     */
    final SetupMiddleLeaguesFrame leaguesFrame;
}
