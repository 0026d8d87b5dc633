/*
 * Relays each action event to the profiles frame's onSave, so the save control triggers that
 * frame's handler method.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ManageLocalProfilesSaveListener implements ActionListener {
     final ManageLocalProfilesFrame frame;

      ManageLocalProfilesSaveListener(ManageLocalProfilesFrame frame) {
         this.frame = frame;
     }

     @Override
     public void actionPerformed(ActionEvent evt) {
         this.frame.onSave(evt);
     }
 }
