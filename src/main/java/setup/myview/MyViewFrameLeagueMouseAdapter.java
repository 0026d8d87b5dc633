/*
 * Overrides only mouseClicked, passing each click to SetupMyViewFrame.onLeagueClick; presses and
 * releases are ignored here.
 */
package setup.myview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Referenced classes of package setup.myview:
//            SetupMyViewFrame

class MyViewFrameLeagueMouseAdapter extends MouseAdapter
{

    MyViewFrameLeagueMouseAdapter(SetupMyViewFrame setupmyviewframe)
    {
        myViewFrame = setupmyviewframe;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        myViewFrame.onLeagueClick(mouseevent);
    }

    /**
     * The target frame is set once by the constructor.
     */
    final SetupMyViewFrame myViewFrame;
}
