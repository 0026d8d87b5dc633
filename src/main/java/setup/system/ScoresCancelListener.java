/*
 * Routes Cancel button clicks to ScoresFrame.onCancel, which hides the frame without storing any
 * of the table's edits.
 */
package setup.system;

import java.awt.event.ActionListener;

class ScoresCancelListener implements
ActionListener
{
   final ScoresFrame scoresFrame;

   ScoresCancelListener(final ScoresFrame scoresFrame)
   {
      this.scoresFrame = scoresFrame;
   }

   public void actionPerformed(final java.awt.event.ActionEvent e)
   {
      scoresFrame.onCancel(e);
   }
}
