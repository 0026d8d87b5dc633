/*
 * Forwards each action event unchanged to SetupMiddleAlertFrame.onSideIgnoreAlertClear, which
 * holds the actual clearing logic.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleAlertFrame

class AlertFrameSideIgnoreAlertClearActionListener
    implements ActionListener
{

    AlertFrameSideIgnoreAlertClearActionListener(SetupMiddleAlertFrame setupmiddlealertframe)
    {
        alertFrame = setupmiddlealertframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        alertFrame.onSideIgnoreAlertClear(actionevent);
    }

    /**
     * The receiving frame is fixed at construction, so one listener instance always reaches the
     * same frame.
     */
    final SetupMiddleAlertFrame alertFrame;
}
