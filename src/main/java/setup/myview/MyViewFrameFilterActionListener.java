/*
 * Forwards each action event to SetupMyViewFrame.onFilterChanged, the same handler that the other
 * numbered filter listeners call.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameFilterActionListener
    implements ActionListener
{

    MyViewFrameFilterActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onFilterChanged(actionevent);
    }

    /**
     * The target frame is set once by the constructor.
     */
    final SetupMyViewFrame myViewFrame;
}
