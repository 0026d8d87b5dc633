/*
 * Passes each action event to SetupMyViewFrame.onClearView, so the frame clears the view being
 * built.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameClearViewActionListener
    implements ActionListener
{

    MyViewFrameClearViewActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onClearView(actionevent);
    }

    /**
     * The target frame is set once by the constructor and shared by each event.
     */
    final SetupMyViewFrame myViewFrame;
}
