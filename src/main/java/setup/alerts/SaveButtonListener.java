/*
 * Forwards Save-button clicks to the frame's onSave, which stores the chosen books and then hides
 * the frame.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {
	final OddsTickerSetupFrame frame;

	SaveButtonListener(OddsTickerSetupFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.onSave(e); 
		}
}
