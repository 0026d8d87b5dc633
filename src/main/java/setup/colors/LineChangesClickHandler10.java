/*
 * Relays mouse clicks on its component to LineChangesPanel.setTime4ColorToSwatch6; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler10 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler10( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.setTime4ColorToSwatch6(evt);
    }
}
