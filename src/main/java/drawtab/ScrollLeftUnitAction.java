package drawtab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// scroll left by one column (the arrow key); ScrollLeftAction moves a block
class ScrollLeftUnitAction extends AbstractAction
{
	// constructor
	ScrollLeftUnitAction(SportFrame parent, String text)
	{
		// store parent and label
		super(text);
		frame = parent;
	}
	
	// overrides actionPerformed to decrement scroll value
	@Override public void actionPerformed(ActionEvent event)
	{
		// Moves left by one unit increment; JScrollBar clamps the value, so repeated presses stop
		// at the minimum.
		frame.horizontal_ScrollBar.setValue(frame.horizontal_ScrollBar
			.getValue() - frame.horizontal_ScrollBar.getUnitIncrement());
	}

	// instance data
	final SportFrame frame;

	// end class ScrollLeftUnitAction
	}
