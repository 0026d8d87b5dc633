/*
 * Forwards every action event it receives to the halftime panel's background colour handler,
 * holding only that panel reference.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HalftimeBackgroundColorListener implements ActionListener {
   final HalftimePanel panel;

   HalftimeBackgroundColorListener(HalftimePanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.panel.onBackgroundColorClicked(e);
   }
}
