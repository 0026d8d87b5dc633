/*
 * Relays mouse clicks on its component to LineChangesPanel.setTime3ColorToSwatch3; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler21 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler21( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.setTime3ColorToSwatch3(evt);
    }
}
