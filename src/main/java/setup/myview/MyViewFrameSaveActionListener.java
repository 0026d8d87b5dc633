/*
 * Forwards each action event to SetupMyViewFrame.saveView, so the frame stores the view being
 * edited.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameSaveActionListener
    implements ActionListener
{

    MyViewFrameSaveActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.saveView(actionevent);
    }

    /**
     * The target frame is set once by the constructor and shared by each save event.
     */
    final SetupMyViewFrame myViewFrame;
}
