/*
 * Overrides mousePressed rather than mouseClicked, so every press reaches
 * SetupMyViewFrame.onViewDoubleClick with no count filtering done here.
 */
package setup.myview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFramePressAdapter extends MouseAdapter
{

    MyViewFramePressAdapter(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void mousePressed(MouseEvent mouseevent)
    {
        myViewFrame.onViewDoubleClick(mouseevent);
    }

    /**
     * The target frame is set once by the constructor.
     */
    final SetupMyViewFrame myViewFrame;
}
