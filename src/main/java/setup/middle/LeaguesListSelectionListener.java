/*
 * Passes every list selection event to SetupMiddleLeaguesFrame.onLeagueSelectionChanged, including
 * those fired while a selection is still being adjusted.
 */
package setup.middle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleLeaguesFrame

class LeaguesListSelectionListener
    implements ListSelectionListener
{

    LeaguesListSelectionListener(SetupMiddleLeaguesFrame setupmiddleleaguesframe)
    {
        leaguesFrame = setupmiddleleaguesframe;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        leaguesFrame.onLeagueSelectionChanged(listselectionevent);
    }

    /**
     * The receiving frame is fixed at construction; the listener holds no other state.
     */
    final SetupMiddleLeaguesFrame leaguesFrame;
}
