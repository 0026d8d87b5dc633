/*
 * Relays each action event unchanged to the frame's requestPanelInjuries, using the frame given at
 * construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelInjuriesForwarder implements ActionListener {
	
	PanelInjuriesForwarder(SportFrame f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		frame.requestPanelInjuries(e);
	}
	
	final SportFrame frame;

}
