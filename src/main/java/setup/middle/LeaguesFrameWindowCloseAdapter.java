/*
 * Overrides only windowClosing, passing it to SetupMiddleLeaguesFrame.onWindowClosing; all other
 * window events use WindowAdapter's empty defaults and do nothing.
 */
package setup.middle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Referenced classes of package setup.middle:
//            SetupMiddleLeaguesFrame

class LeaguesFrameWindowCloseAdapter extends WindowAdapter
{

    LeaguesFrameWindowCloseAdapter(SetupMiddleLeaguesFrame setupmiddleleaguesframe)
    {
        leaguesFrame = setupmiddleleaguesframe;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        leaguesFrame.onWindowClosing(windowevent);
    }

    /**
     * The frame is fixed at construction.
     */
    final SetupMiddleLeaguesFrame leaguesFrame;
}
