package notices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event from this control goes unchanged to the frame's onTipsToggled.
 */
class NoticesFrameAction4 implements ActionListener {
   
   final NoticesFrame noticesFrame;

   NoticesFrameAction4(NoticesFrame noticesFrame) {
      this.noticesFrame = noticesFrame;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      noticesFrame.onTipsToggled(e);
   }
}
