/*
 * Passes each action event to SetupMyViewFrame.onFilterChanged, sharing that handler with the
 * other filter listeners in this package.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameFilterActionListener3
    implements ActionListener
{

    MyViewFrameFilterActionListener3(SetupMyViewFrame setupmyviewframe)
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
