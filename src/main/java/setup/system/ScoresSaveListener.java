/*
 * Routes Save button clicks to ScoresFrame.onSave, which stores the table rows as the session's
 * links and hides the frame.
 */
package setup.system;

import java.awt.event.ActionListener;

class ScoresSaveListener implements
ActionListener
{
   final ScoresFrame scoresFrame;

   ScoresSaveListener(final ScoresFrame scoresFrame)
   {
      this.scoresFrame = scoresFrame;
   }

   public void actionPerformed(final java.awt.event.ActionEvent e)
   {
      scoresFrame.onSave(e);
   }
}
