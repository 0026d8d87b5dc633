/*
 * Forwards window-closing events to the owning find frame's onWindowClosing handler.
 */
package zentavan;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindFrameWindowListener extends WindowAdapter
  {

  final FindFrame f;

  FindFrameWindowListener(FindFrame f)
    {
    this.f = f;
    }

  @Override
  public void windowClosing(WindowEvent event)
    {
    f.onWindowClosing(event);
    }
  }
