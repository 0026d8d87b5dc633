/*
 * Passes each action event to SetupMyViewFrame.onRemove, so the frame removes whatever entries are
 * selected.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameRemoveActionListener
    implements ActionListener
{

    MyViewFrameRemoveActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onRemove(actionevent);
    }

    /**
     * The frame is fixed at construction and receives every event this listener gets.
     */
    final SetupMyViewFrame myViewFrame;
}
