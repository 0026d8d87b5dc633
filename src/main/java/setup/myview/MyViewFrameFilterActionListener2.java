/*
 * Sends each action event to SetupMyViewFrame.onFilterChanged, the same handler as
 * MyViewFrameFilterActionListener, so both behave identically.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameFilterActionListener2
    implements ActionListener
{

    MyViewFrameFilterActionListener2(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onFilterChanged(actionevent);
    }

    /**
     * The frame is fixed at construction.
     */
    final SetupMyViewFrame myViewFrame;
}
