/*
 * Overrides only mouseClicked; other mouse events reach MouseAdapter's empty methods and do
 * nothing.
 */
package setup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse clicks to the frame's onOthersSelectedListClicked handler.
 */
class KeyMoveAlertsOthersSelectedListClickListener
	extends MouseAdapter
{
	/**
	 * The frame whose handler receives every click; fixed at construction.
	 */
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsOthersSelectedListClickListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void mouseClicked(MouseEvent evt)
	{
		f.onOthersSelectedListClicked(evt);
	}
}
