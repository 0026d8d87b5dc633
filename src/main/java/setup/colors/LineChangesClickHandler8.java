/*
 * Relays mouse clicks on its component to LineChangesPanel.revertChangesToLastApplied; all other
 * mouse events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler8 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler8( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.revertChangesToLastApplied(evt);
    }
}
