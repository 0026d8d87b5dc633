/*
 * Relays mouse clicks on its component to LineChangesPanel.setTime3ColorToSwatch5; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler13 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler13( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.setTime3ColorToSwatch5(evt);
    }
}
