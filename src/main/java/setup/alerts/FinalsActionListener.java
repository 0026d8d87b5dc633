/*
 * Forwards each action event unchanged to FinalsPanel's onDataChanged handler.
 */
package setup.alerts;

class FinalsActionListener implements java.awt.event.ActionListener
{
	final FinalsPanel finalsPanel;

	FinalsActionListener(FinalsPanel panel)
	{
		finalsPanel=panel;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		finalsPanel.onDataChanged(e);
	}
}
