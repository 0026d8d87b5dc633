/*
 * Forwards every action event it receives, unchanged, to the onCloseClicked handler of the
 * SetupKeyMoveAlertsFrame it was built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsCloseListener
	implements ActionListener
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsCloseListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.onCloseClicked(evt);
	}
}
