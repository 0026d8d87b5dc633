/*
 * Relays mouse clicks on its component to LineChangesPanel.setTime6ColorToSwatch0; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler19 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler19( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.setTime6ColorToSwatch0(evt);
    }
}
