/*
 * Routes Insert button clicks to ScoresFrame.onInsert, which adds one empty row at the end of the
 * links table.
 */
package setup.system;

import java.awt.event.ActionListener;

class ScoresInsertListener implements
ActionListener
{
   final ScoresFrame scoresFrame;

   ScoresInsertListener(final ScoresFrame scoresFrame)
   {
      this.scoresFrame = scoresFrame;
   }

   public void actionPerformed(final java.awt.event.ActionEvent e)
   {
      scoresFrame.onInsert(e);
   }
}
