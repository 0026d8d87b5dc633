/*
 * Routes each action event to SetupMyViewFrame.onMoveUp, so the frame changes the order of its
 * entries.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameMoveUpActionListener
    implements ActionListener
{

    MyViewFrameMoveUpActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onMoveUp(actionevent);
    }

    /**
     * The receiving frame is fixed at construction and used for every forwarded event.
     */
    final SetupMyViewFrame myViewFrame;
}
