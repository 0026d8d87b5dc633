/*
 * Sends OK button clicks to EditViewDialog.onOk, which runs the same confirmSelection path as a
 * double-click.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditViewDialogOkListener
    implements ActionListener
{

    EditViewDialogOkListener(EditViewDialog editviewdialog)
    {
        dialog = editviewdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.onOk(actionevent);
    }

    /**
     * The dialog is fixed at construction.
     */
    final EditViewDialog dialog;
}
