/*
 * Forwards Next button action events to the owning find frame's onNextClicked handler.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindFrameActionDelegateNext implements ActionListener
  {

  final FindFrame f;

  FindFrameActionDelegateNext(FindFrame f)
    {
    this.f = f;
    }

  @Override
  public void actionPerformed(ActionEvent event)
    {
    f.onNextClicked(event);
    }
  }
