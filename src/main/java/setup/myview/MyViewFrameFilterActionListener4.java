/*
 * Routes each action event to SetupMyViewFrame.onFilterChanged, the same method the other filter
 * listeners forward to.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameFilterActionListener4
    implements ActionListener
{

    MyViewFrameFilterActionListener4(SetupMyViewFrame setupmyviewframe)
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
