/*
 * Overrides only mouseClicked and passes each click to SetupMiddleListFrame.onListMouseClick,
 * which applies any click-count check itself.
 */
package setup.middle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Referenced classes of package setup.middle:
//            SetupMiddleListFrame

class ListFrameMouseClickAdapter extends MouseAdapter
{

    ListFrameMouseClickAdapter(SetupMiddleListFrame setupmiddlelistframe)
    {
        listFrame = setupmiddlelistframe;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        listFrame.onListMouseClick(mouseevent);
    }

    /**
     * The target frame is set once by the constructor.
     */
    final SetupMiddleListFrame listFrame;
}
