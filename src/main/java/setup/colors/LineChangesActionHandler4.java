/*
 * Forwards each action event to LineChangesPanel.applyChangesAndClose; the number in the class
 * name says nothing about the method it calls.
 */
package setup.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineChangesActionHandler4 implements ActionListener
{
    final LineChangesPanel panel;
    LineChangesActionHandler4( LineChangesPanel panel)
    {
        this.panel  = panel;
    }
    @Override
    public void actionPerformed( ActionEvent evt)
    {
        panel.applyChangesAndClose(evt);
    }
}
