/*
 * Forwards each action event unchanged to SetupMiddleAlertFrame.onTotalClear, where the clearing
 * is done.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleAlertFrame

class AlertFrameTotalClearActionListener
    implements ActionListener
{

    AlertFrameTotalClearActionListener(SetupMiddleAlertFrame setupmiddlealertframe)
    {
        alertFrame = setupmiddlealertframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        alertFrame.onTotalClear(actionevent);
    }

    /**
     * The frame is set once by the constructor and receives every event this listener gets.
     */
    final SetupMiddleAlertFrame alertFrame;
}
