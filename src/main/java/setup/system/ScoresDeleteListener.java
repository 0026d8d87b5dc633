/*
 * Routes Delete button clicks to ScoresFrame.onDelete, which removes the selected rows, or shows
 * an error when none are selected.
 */
package setup.system;

import java.awt.event.ActionListener;

class ScoresDeleteListener implements
ActionListener
{
   final ScoresFrame scoresFrame;

   ScoresDeleteListener(final ScoresFrame scoresFrame)
   {
      this.scoresFrame = scoresFrame;
   }

   public void actionPerformed(final java.awt.event.ActionEvent e)
   {
      scoresFrame.onDelete(e);
   }
}
