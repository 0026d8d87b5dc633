/*
 * Forwards Close button action events to the owning find frame's onCloseClicked handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindFrameActionDelegateClose implements ActionListener
  {

  final FindFrame f;

  FindFrameActionDelegateClose(FindFrame f)
    {
    this.f = f;
    }

  @Override
  public void actionPerformed(ActionEvent event)
    {
    f.onCloseClicked(event);
    }
  }
