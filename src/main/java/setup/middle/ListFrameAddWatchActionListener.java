/*
 * Routes each action event to SetupMiddleListFrame.addNewWatch, so the frame creates the watch.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleListFrame

class ListFrameAddWatchActionListener
    implements ActionListener
{

    ListFrameAddWatchActionListener(SetupMiddleListFrame setupmiddlelistframe)
    {
        listFrame = setupmiddlelistframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        listFrame.addNewWatch(actionevent);
    }

    /**
     * The frame is fixed at construction and receives every forwarded event.
     */
    final SetupMiddleListFrame listFrame;
}
