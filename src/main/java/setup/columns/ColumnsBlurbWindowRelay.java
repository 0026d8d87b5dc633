/*
 * Window listener that passes the closing event to the blurb's onWindowClosing; all other window
 * events use WindowAdapter's empty defaults.
 */
package setup.columns;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing to the ColumnsSetupBlurb.
 */
class ColumnsBlurbWindowRelay extends WindowAdapter {
	final ColumnsSetupBlurb blurb;

	ColumnsBlurbWindowRelay (ColumnsSetupBlurb blurb) {
		this.blurb = blurb;
	}

	public void windowClosing (WindowEvent evt) {
		blurb.onWindowClosing (evt);
	}
}
