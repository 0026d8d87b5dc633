/*
 * Forwards every action event it receives to the onAction method of the HelpFrame given at
 * construction.
 */
package setup.system;

import java.awt.event.ActionListener;

class HelpFrameActionListener implements
ActionListener
{
   final HelpFrame helpFrame;

   HelpFrameActionListener(final HelpFrame gtk_frame)
   {
      helpFrame = gtk_frame;
   }

   public void actionPerformed(final java.awt.event.ActionEvent e)
   {
      helpFrame.onAction(e);
   }
}
