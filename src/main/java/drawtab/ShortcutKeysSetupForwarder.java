/*
 * Relays each action event unchanged to the frame's showShortcutKeysSetup, using the frame given
 * at construction; it keeps no other state.
 */
package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the frame
class ShortcutKeysSetupForwarder implements ActionListener {
	
	ShortcutKeysSetupForwarder(SportFrame f) {
		frame = f;
	}

	public void actionPerformed(ActionEvent e) {
		frame.showShortcutKeysSetup(e);
	}
	
	final SportFrame frame;

}
