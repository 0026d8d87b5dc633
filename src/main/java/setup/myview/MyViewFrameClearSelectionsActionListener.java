/*
 * Forwards each action event unchanged to SetupMyViewFrame.clearSelections, where the clearing
 * happens.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameClearSelectionsActionListener
    implements ActionListener
{

    MyViewFrameClearSelectionsActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.clearSelections(actionevent);
    }

    /**
     * The frame is fixed at construction and receives every event this listener gets.
     */
    final SetupMyViewFrame myViewFrame;
}
