/*
 * Forwards each action event to LineChangesPanel.revertChangesToSaved; the number in the class
 * name says nothing about the method it calls.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineChangesActionHandler5 implements ActionListener
{
    final LineChangesPanel panel;
    LineChangesActionHandler5( LineChangesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.revertChangesToSaved(evt);
    }
}
