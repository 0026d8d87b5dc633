/*
 * Forwards each action event to SetupMyViewFrame.onFilterChanged, so this listener behaves the
 * same as the other numbered filter listeners.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameFilterActionListener5
    implements ActionListener
{

    MyViewFrameFilterActionListener5(SetupMyViewFrame setupmyviewframe)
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
