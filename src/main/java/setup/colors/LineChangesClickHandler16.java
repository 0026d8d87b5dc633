/*
 * Relays mouse clicks on its component to LineChangesPanel.setTime1ColorToSwatch3; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler16 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler16( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.setTime1ColorToSwatch3(evt);
    }
}
