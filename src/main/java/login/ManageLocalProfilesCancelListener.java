/*
 * Relays each action event to the profiles frame's onCancel, so the cancel control triggers that
 * frame's handler method.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ManageLocalProfilesCancelListener implements ActionListener {
     final ManageLocalProfilesFrame frame;

     ManageLocalProfilesCancelListener(ManageLocalProfilesFrame frame) {
         this.frame = frame;
     }

     @Override
     public void actionPerformed(ActionEvent evt) {
         this.frame.onCancel(evt);
     }
 }
