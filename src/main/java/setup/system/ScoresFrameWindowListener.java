/*
 * Hides the scores frame when its window is closed.
 */
package setup.system;

import java.awt.event.WindowAdapter;

class ScoresFrameWindowListener extends WindowAdapter
{
   final ScoresFrame scoresFrame;

   ScoresFrameWindowListener(final ScoresFrame scoresFrame)
   {
      super();
      this.scoresFrame = scoresFrame;
   }

   @Override
   public void windowClosing(final java.awt.event.WindowEvent e)
   {
      // The frame is set to DO_NOTHING_ON_CLOSE, so this call to onWindowClosing is what hides it.
      scoresFrame.onWindowClosing(e);
   }
}
