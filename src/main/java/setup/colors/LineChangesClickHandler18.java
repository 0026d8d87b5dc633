/*
 * Relays mouse clicks on its component to LineChangesPanel.setTime5ColorToSwatch0; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler18 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler18( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.setTime5ColorToSwatch0(evt);
    }
}
