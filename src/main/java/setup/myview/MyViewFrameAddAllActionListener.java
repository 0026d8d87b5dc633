/*
 * Routes each action event to SetupMyViewFrame.onAddAll, so the frame handles adding everything.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameAddAllActionListener
    implements ActionListener
{

    MyViewFrameAddAllActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onAddAll(actionevent);
    }

    /**
     * The receiving frame is fixed at construction and used for every forwarded event.
     */
    final SetupMyViewFrame myViewFrame;
}
