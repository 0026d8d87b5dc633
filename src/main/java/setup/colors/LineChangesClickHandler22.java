/*
 * Relays mouse clicks on its component to LineChangesPanel.setTime2ColorToSwatch3; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler22 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler22( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.setTime2ColorToSwatch3(evt);
    }
}
