/*
 * Overrides only mouseClicked and calls SetupMyViewFrame.onAvailableDoubleClick on every click, so
 * that method must check the click count itself.
 */
package setup.myview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameMouseClickAdapter extends MouseAdapter
{

    MyViewFrameMouseClickAdapter(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        myViewFrame.onAvailableDoubleClick(mouseevent);
    }

    /**
     * The frame is fixed at construction.
     */
    final SetupMyViewFrame myViewFrame;
}
