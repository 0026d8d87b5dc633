package drawtab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards edit-view action to the frame
//
class EditViewForwarder implements ActionListener
{
	// constructor
	EditViewForwarder(SportFrame parent)
	{
		// store parent
		//
		frame = parent;
	}

	// overrides actionPerformed to forward action to handler
	//
	public void actionPerformed(ActionEvent e)
	{
		// Relays the event unchanged; all editing logic lives in the frame's editView method.
		frame.editView(e);
	}

	// instance data
	//
	final SportFrame frame;

	// end class EditViewForwarder
	}
