/*
 * Passes each change event to SetupMiddleAlertFrame.onTotalAllLinesChanged, so the frame updates
 * whenever the observed component's state changes.
 */
package setup.middle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Referenced classes of package setup.middle:
//            SetupMiddleAlertFrame

class AlertFrameTotalAllLinesChangeListener
    implements ChangeListener
{

    AlertFrameTotalAllLinesChangeListener(SetupMiddleAlertFrame setupmiddlealertframe)
    {
        alertFrame = setupmiddlealertframe;
    }

    public void stateChanged(ChangeEvent changeevent)
    {
        alertFrame.onTotalAllLinesChanged(changeevent);
    }

    /**
     * The target frame is fixed at construction; the listener holds nothing else.
     */
    final SetupMiddleAlertFrame alertFrame;
}
