/*
 * ActionListener adapter holding one FindFrame: each event reaches that frame's onStartOverClicked
 * unchanged.
 */
package zentavan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action it receives to f.onStartOverClicked.
 */
class FindFrameActionDelegateStartOver implements ActionListener
  {

  final FindFrame f;

  FindFrameActionDelegateStartOver(FindFrame f)
    {
    this.f = f;
    }

  @Override
  public void actionPerformed(ActionEvent event)
    {
    f.onStartOverClicked(event);
    }
  }
