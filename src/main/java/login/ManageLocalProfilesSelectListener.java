/*
 * Relays each action event to the profiles frame's onSelect, so the select control triggers that
 * frame's handler method.
 */
package login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ManageLocalProfilesSelectListener implements ActionListener {
     final ManageLocalProfilesFrame frame;

     ManageLocalProfilesSelectListener(ManageLocalProfilesFrame frame) {
         this.frame = frame;
     }

     @Override
     public void actionPerformed(ActionEvent evt) {
         this.frame.onSelect(evt);
     }
 }
