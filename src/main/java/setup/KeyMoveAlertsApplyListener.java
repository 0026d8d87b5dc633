/*
 * Forwards every action event it receives, unchanged, to the onApplyClicked handler of the
 * SetupKeyMoveAlertsFrame it was built with.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMoveAlertsApplyListener
	implements ActionListener
{
	final SetupKeyMoveAlertsFrame f;

	KeyMoveAlertsApplyListener(SetupKeyMoveAlertsFrame f)
	{
		this.f = f;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		f.onApplyClicked(evt);
	}
}
