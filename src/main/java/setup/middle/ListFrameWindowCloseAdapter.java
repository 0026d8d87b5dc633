/*
 * Overrides only windowClosing, calling SetupMiddleListFrame.onWindowClosing; all other window
 * events keep WindowAdapter's empty defaults.
 */
package setup.middle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Referenced classes of package setup.middle:
//            SetupMiddleListFrame

class ListFrameWindowCloseAdapter extends WindowAdapter
{

    ListFrameWindowCloseAdapter(SetupMiddleListFrame setupmiddlelistframe)
    {
        listFrame = setupmiddlelistframe;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        listFrame.onWindowClosing(windowevent);
    }

    /**
     * The frame is fixed at construction and shared by each closing event.
     */
    final SetupMiddleListFrame listFrame;
}
