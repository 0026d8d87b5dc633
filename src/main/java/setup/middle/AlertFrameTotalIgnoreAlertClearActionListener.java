/*
 * Routes each action event to SetupMiddleAlertFrame.onTotalIgnoreAlertClear, leaving all of the
 * logic to the frame's handler.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleAlertFrame

class AlertFrameTotalIgnoreAlertClearActionListener
    implements ActionListener
{

    AlertFrameTotalIgnoreAlertClearActionListener(SetupMiddleAlertFrame setupmiddlealertframe)
    {
        alertFrame = setupmiddlealertframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        alertFrame.onTotalIgnoreAlertClear(actionevent);
    }

    /**
     * The receiving frame is fixed at construction, so one instance always reaches the same frame.
     */
    final SetupMiddleAlertFrame alertFrame;
}
