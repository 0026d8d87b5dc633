/*
 * Forwards each action event to SetupMyViewFrame.onMoveDown, so the frame reorders the entries.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameMoveDownActionListener
    implements ActionListener
{

    MyViewFrameMoveDownActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onMoveDown(actionevent);
    }

    /**
     * The target frame is set once by the constructor and shared by every event.
     */
    final SetupMyViewFrame myViewFrame;
}
