/*
 * Forwards key-pressed events to the NoticesFrame's onKeyPressed; typed and released events fall
 * to KeyAdapter's empty methods.
 */
package notices;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NoticesFrameKeyAdapter extends KeyAdapter {
   
   final NoticesFrame noticesFrame;

   NoticesFrameKeyAdapter(NoticesFrame noticesFrame) {
      this.noticesFrame = noticesFrame;
   }
   @Override
   public void keyPressed(KeyEvent e) {
      noticesFrame.onKeyPressed(e);
   }
}
