package notices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event from this control goes unchanged to the frame's onConfigurable2Clicked.
 */
class NoticesFrameAction2 implements ActionListener {
   final NoticesFrame noticesFrame;

   NoticesFrameAction2(NoticesFrame noticesFrame){
      this.noticesFrame = noticesFrame;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      noticesFrame.onConfigurable2Clicked(e);
   }
}
