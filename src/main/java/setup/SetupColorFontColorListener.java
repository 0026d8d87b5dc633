/*
 * Relays every action event, unchanged, to SetupColorDialog's static fireChooseForegroundColor
 * along with the dialog fixed at construction; it keeps no other state.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupColorFontColorListener implements ActionListener {

    final SetupColorDialog dialog;

    SetupColorFontColorListener(SetupColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Dispatches to chooseForegroundColor; the event is passed on unchanged.
        SetupColorDialog.fireChooseForegroundColor(dialog, evt);
    }
}
