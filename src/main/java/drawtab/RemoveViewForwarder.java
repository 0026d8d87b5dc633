package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the remove-view action to the frame
//
class RemoveViewForwarder implements ActionListener
{
	// constructor
	RemoveViewForwarder(SportFrame parent)
	{
		// store parent frame
		//
		frame = parent;
	}

	// overrides actionPerformed to forward to the remove-view handler
	//
	public void actionPerformed(ActionEvent e)
	{
		// Relays the event unchanged; the dialog and the removal itself are handled by the frame.
		frame.removeViewDialog(e);
	}

	// instance data
	//
	final SportFrame frame;

	// end class RemoveViewForwarder
	}
