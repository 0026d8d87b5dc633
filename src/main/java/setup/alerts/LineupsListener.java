/*
 * Hands every action event to the owning LineupsPanel's onEnabledChanged method, keeping nothing
 * but that panel reference.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineupsListener implements ActionListener {
	final LineupsPanel panel;

	LineupsListener(LineupsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onEnabledChanged(e); 
		}
}
