package drawtab;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// forwards mouse motion events to the canvas panel
//
class CanvasMouseMotionListener extends MouseMotionAdapter
{
	// constructor
	CanvasMouseMotionListener(CanvasPanel parent)
	{
		// store parent
		//
		panel = parent;
	}

	// overrides mouseDragged to forward to parent
	//
	public void mouseDragged(MouseEvent e)
	{
		// let the panel handle the drag
		//
		panel.handleMouseDragged(e);
	}
	
	// overrides mouseMoved to update cursor
	//
	public void mouseMoved(MouseEvent e)
	{
		// update cursor
		//
		panel.updateCursor(e);
	}
	
	// instance data
	//
	final CanvasPanel panel;

	// end class CanvasMouseMotionListener
	}
