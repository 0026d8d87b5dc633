/*
 * Overrides only mouseClicked, passing each click to EditViewDialog.onViewMouse, which confirms
 * only on a double-click.
 */
package setup.myview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditViewDialogMouseClickAdapter extends MouseAdapter
{

    EditViewDialogMouseClickAdapter(EditViewDialog editviewdialog)
    {
        dialog = editviewdialog;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        dialog.onViewMouse(mouseevent);
    }

    /**
     * The dialog is set once by the constructor.
     */
    final EditViewDialog dialog;
}
