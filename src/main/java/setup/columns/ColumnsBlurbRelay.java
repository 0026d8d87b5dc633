/*
 * Action listener that hands each action event, unchanged, to the blurb's onUnderstand handler, so
 * the blurb itself needs no listener interface.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the ColumnsSetupBlurb.
 */
class ColumnsBlurbRelay implements ActionListener {
	final ColumnsSetupBlurb blurb;

	ColumnsBlurbRelay (ColumnsSetupBlurb blurb) {
		this.blurb = blurb;
	}

	public void actionPerformed (ActionEvent evt) {
		blurb.onUnderstand (evt);
	}
}
