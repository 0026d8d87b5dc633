/*
 * Sends every action event unchanged to onGameChanged on the bound CustomColumnNamesFrame; the
 * final frame field is the only state this relay holds.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the CustomColumnNamesFrame.
 */
class CustomNamesGameChangedRelay implements ActionListener {
	final CustomColumnNamesFrame frame;

	CustomNamesGameChangedRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onGameChanged (evt);
	}
}
