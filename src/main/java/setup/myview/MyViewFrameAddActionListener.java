/*
 * Forwards each action event to SetupMyViewFrame.onAdd, so the frame carries out the add.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameAddActionListener
    implements ActionListener
{

    MyViewFrameAddActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onAdd(actionevent);
    }

    /**
     * The target frame is set once by the constructor and shared by every event.
     */
    final SetupMyViewFrame myViewFrame;
}
