/*
 * Routes each action event from its source to SetupMiddleAlertFrame.onNextClicked, so all the work
 * happens in the frame's handler.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleAlertFrame

class AlertFrameNextActionListener
    implements ActionListener
{

    AlertFrameNextActionListener(SetupMiddleAlertFrame setupmiddlealertframe)
    {
        alertFrame = setupmiddlealertframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        alertFrame.onNextClicked(actionevent);
    }

    /**
     * The target frame is fixed at construction and shared by every event this listener receives.
     */
    final SetupMiddleAlertFrame alertFrame;
}
