/*
 * Passes every action event straight to the halftime panel's onEnabledChanged handler and keeps no
 * other state besides that panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeEnabledListener implements ActionListener {
   final HalftimePanel panel;

   HalftimeEnabledListener(HalftimePanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.panel.onEnabledChanged(e);
   }
}
