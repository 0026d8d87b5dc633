/*
 * Passes each action event it receives straight to the panel's onEnabledToggled handler, holding
 * no state beyond that panel.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineChangesListener implements ActionListener {
	final LineChangesPanel panel;

	LineChangesListener(LineChangesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onEnabledToggled(e); 
		}
}
