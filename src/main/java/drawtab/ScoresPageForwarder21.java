/*
 * Relays each action event unchanged to the frame's openScoresPage, using the frame given at
 * construction.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScoresPageForwarder21 implements ActionListener {
	
	ScoresPageForwarder21(SportFrame f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		frame.openScoresPage(e);
	}
	
	final SportFrame frame;

}
