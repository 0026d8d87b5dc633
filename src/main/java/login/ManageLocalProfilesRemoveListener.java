/*
 * Relays each action event to the profiles frame's onRemove, so the remove control triggers that
 * frame's handler method.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ManageLocalProfilesRemoveListener implements ActionListener {
     final ManageLocalProfilesFrame frame;

     ManageLocalProfilesRemoveListener(ManageLocalProfilesFrame frame) {
         this.frame = frame;
     }

     @Override
     public void actionPerformed(ActionEvent evt) {
         this.frame.onRemove(evt);
     }
 }
