/*
 * Sends Cancel button clicks to EditViewDialog.onCancel, which disposes the dialog without
 * changing any view.
 */
package setup.myview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditViewDialogCancelListener
    implements ActionListener
{

    EditViewDialogCancelListener(EditViewDialog editviewdialog)
    {
        dialog = editviewdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.onCancel(actionevent);
    }

    /**
     * The dialog is fixed at construction.
     */
    final EditViewDialog dialog;
}
