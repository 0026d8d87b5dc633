package setup.alerts;

/**
 * Forwards every action event unchanged to the panel's onOrderChanged handler.
 */
class FinalsAccessListener implements java.awt.event.ActionListener
{
	final FinalsPanel finalsPanel;	
	FinalsAccessListener(FinalsPanel panel) {finalsPanel=panel;}
	
	@Override
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		finalsPanel.onOrderChanged(e);
	}
	
}
