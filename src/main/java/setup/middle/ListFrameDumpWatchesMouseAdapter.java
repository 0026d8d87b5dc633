/*
 * Overrides only mouseClicked, calling SetupMiddleListFrame.dumpWatches; mouse presses, releases
 * and moves do nothing here.
 */
package setup.middle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Referenced classes of package setup.middle:
//            SetupMiddleListFrame

class ListFrameDumpWatchesMouseAdapter extends MouseAdapter
{

    ListFrameDumpWatchesMouseAdapter(SetupMiddleListFrame setupmiddlelistframe)
    {
        listFrame = setupmiddlelistframe;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        listFrame.dumpWatches(mouseevent);
    }

    /**
     * The target frame is set once by the constructor.
     */
    final SetupMiddleListFrame listFrame;
}
