/*
 * Forwards each action event to LineChangesPanel.closeWithoutSaving; the number in the class name
 * says nothing about the method it calls.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineChangesActionHandler6 implements ActionListener
{
    final LineChangesPanel panel;
    LineChangesActionHandler6( LineChangesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.closeWithoutSaving( evt);
    }
}
