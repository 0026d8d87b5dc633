/*
 * Relays mouse clicks on its component to LineChangesPanel.chooseTime1Color; all other mouse
 * events keep MouseAdapter's empty default handling.
 */
package setup.colors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineChangesClickHandler7 extends MouseAdapter
{
    final LineChangesPanel panel;
    LineChangesClickHandler7( LineChangesPanel panel) 
    {
        super();
        this.panel = panel;
    }  
    @Override
    public void mouseClicked(MouseEvent evt) 
    {
        panel.chooseTime1Color(evt);
    }
}
