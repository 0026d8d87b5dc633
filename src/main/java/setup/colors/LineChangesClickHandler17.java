/*
 * Relays mouse clicks on its component to LineChangesPanel.revertChangesToDefaults; all other
 * mouse events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler17 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler17( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.revertChangesToDefaults(evt);
    }
}
