/*
 * Sends each action event to SetupMyViewFrame.onCancel, so the frame decides how to abandon its
 * edits.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameCancelActionListener
    implements ActionListener
{

    MyViewFrameCancelActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onCancel(actionevent);
    }

    /**
     * The target frame is set once by the constructor; the listener holds no other state.
     */
    final SetupMyViewFrame myViewFrame;
}
