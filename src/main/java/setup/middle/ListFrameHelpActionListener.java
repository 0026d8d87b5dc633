/*
 * Forwards each action event to SetupMiddleListFrame.openHelp, so the frame opens its help.
 */
package setup.middle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.middle:
//            SetupMiddleListFrame

class ListFrameHelpActionListener
    implements ActionListener
{

    ListFrameHelpActionListener(SetupMiddleListFrame setupmiddlelistframe)
    {
        listFrame = setupmiddlelistframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        listFrame.openHelp(actionevent);
    }

    /**
     * The receiving frame is fixed at construction and used for every event.
     */
    final SetupMiddleListFrame listFrame;
}
