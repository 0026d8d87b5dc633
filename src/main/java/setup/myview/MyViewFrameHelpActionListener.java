/*
 * Sends each action event to SetupMyViewFrame.onHelp, so the frame decides what help to show.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameHelpActionListener
    implements ActionListener
{

    MyViewFrameHelpActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onHelp(actionevent);
    }

    /**
     * The receiving frame is fixed at construction and used for every event.
     */
    final SetupMyViewFrame myViewFrame;
}
