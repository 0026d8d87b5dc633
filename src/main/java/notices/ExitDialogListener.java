/*
 * Forwards each action event it receives to the ExitDialog given at construction by calling that
 * dialog's exitApp with the event.
 */
package notices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitDialogListener implements ActionListener {
   
   final ExitDialog exitDialog;

   ExitDialogListener(ExitDialog exitDialog){
      this.exitDialog = exitDialog;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      exitDialog.exitApp(e);
   }
}
