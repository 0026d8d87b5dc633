package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// action that shows the main frame
//
class ShowMainFrameAction extends AbstractAction
{
	// constructor
	ShowMainFrameAction(SportFrame parent, String text)
	{
		// call superconstructor, store frame
		//
		super(text);
		// The frame is set once here; every trigger of this action calls showMainFrame on it.
		frame = parent;
	}

	// overrides actionPerformed to show the main frame
	//
	public void actionPerformed(ActionEvent e)
	{
		// show main frame
		//
		frame.showMainFrame();
	}

	// instance data
	//
	final SportFrame frame;

	// end class ShowMainFrameAction
	}
