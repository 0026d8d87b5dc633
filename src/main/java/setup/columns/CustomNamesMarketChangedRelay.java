/*
 * Relays each action event, untouched, to onMarketChanged on the owning CustomColumnNamesFrame; a
 * null frame fails only once an event arrives.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the CustomColumnNamesFrame.
 */
class CustomNamesMarketChangedRelay implements ActionListener {
	final CustomColumnNamesFrame frame;

	CustomNamesMarketChangedRelay (CustomColumnNamesFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed (ActionEvent evt) {
		frame.onMarketChanged (evt);
	}
}
