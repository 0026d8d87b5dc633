/*
 * Passes each change event to SetupMiddleAlertFrame.onSideAllLinesChanged, so the frame reacts
 * every time the observed component's state changes.
 */
package setup.middle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Referenced classes of package setup.middle:
//            SetupMiddleAlertFrame

class AlertFrameSideAllLinesChangeListener
    implements ChangeListener
{

    AlertFrameSideAllLinesChangeListener(SetupMiddleAlertFrame setupmiddlealertframe)
    {
        alertFrame = setupmiddlealertframe;
    }

    public void stateChanged(ChangeEvent changeevent)
    {
        alertFrame.onSideAllLinesChanged(changeevent);
    }

    /**
     * The frame is set once by the constructor; the listener keeps no other state.
     */
    final SetupMiddleAlertFrame alertFrame;
}
