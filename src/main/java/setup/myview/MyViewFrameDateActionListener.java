/*
 * Routes each action event from the date control to SetupMyViewFrame.onDateChanged, where the
 * frame reacts.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameDateActionListener
    implements ActionListener
{

    MyViewFrameDateActionListener(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        myViewFrame.onDateChanged(actionevent);
    }

    /**
     * The receiving frame is fixed at construction and used for every forwarded event.
     */
    final SetupMyViewFrame myViewFrame;
}
