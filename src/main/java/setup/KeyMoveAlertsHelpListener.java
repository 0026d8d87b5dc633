/*
 * Forwards every action event it receives, unchanged, to the onHelpClicked handler of the
 * SetupKeyMoveAlertsFrame it was built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsHelpListener
	implements ActionListener
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsHelpListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.onHelpClicked(evt);
	}
}
