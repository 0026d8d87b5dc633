/*
 * Passes every action event straight to the halftime panel's onCounterChanged handler and keeps no
 * other state besides that panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeOptionListener implements ActionListener {
   final HalftimePanel panel;

   HalftimeOptionListener(HalftimePanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.panel.onCounterChanged(e);
   }
}
