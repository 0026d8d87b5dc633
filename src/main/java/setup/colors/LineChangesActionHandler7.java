/*
 * Forwards each action event to LineChangesPanel.openHelp; the number in the class name says
 * nothing about which panel method it calls.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineChangesActionHandler7 implements ActionListener
{
    final LineChangesPanel panel;
    LineChangesActionHandler7( LineChangesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.openHelp( evt);
    }
}
