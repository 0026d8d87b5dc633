/*
 * Relays each action event to the profiles frame's onAdd, so the add control triggers that frame's
 * handler method.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ManageLocalProfilesAddListener implements ActionListener {
     final ManageLocalProfilesFrame frame;

     ManageLocalProfilesAddListener(ManageLocalProfilesFrame frame) {
         this.frame = frame;
     }

     @Override
     public void actionPerformed(ActionEvent evt) {
         this.frame.onAdd(evt);
     }
 }
