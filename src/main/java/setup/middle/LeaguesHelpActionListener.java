/*
 * Sends each action event to SetupMiddleLeaguesFrame.onHelpClicked, so the frame decides what help
 * to show.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleLeaguesFrame

class LeaguesHelpActionListener
    implements ActionListener
{

    LeaguesHelpActionListener(SetupMiddleLeaguesFrame setupmiddleleaguesframe)
    {
        leaguesFrame = setupmiddleleaguesframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        leaguesFrame.onHelpClicked(actionevent);
    }

    /**
     * The target frame is set once by the constructor and used for every forwarded event.
     */
    final SetupMiddleLeaguesFrame leaguesFrame;
}
