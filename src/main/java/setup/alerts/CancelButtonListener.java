/*
 * Forwards Cancel-button clicks to the frame's onCancel, which hides the frame without saving the
 * book choice.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
	final OddsTickerSetupFrame frame;

	CancelButtonListener(OddsTickerSetupFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.onCancel(e); 
		}
}
