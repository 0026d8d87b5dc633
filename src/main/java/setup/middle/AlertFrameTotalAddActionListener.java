/*
 * Sends each action event to SetupMiddleAlertFrame.onTotalAdd, leaving the frame's handler to
 * decide what gets added.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleAlertFrame

class AlertFrameTotalAddActionListener
    implements ActionListener
{

    AlertFrameTotalAddActionListener(SetupMiddleAlertFrame setupmiddlealertframe)
    {
        alertFrame = setupmiddlealertframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        alertFrame.onTotalAdd(actionevent);
    }

    /**
     * The frame is set once by the constructor and used for every forwarded event.
     */
    final SetupMiddleAlertFrame alertFrame;
}
