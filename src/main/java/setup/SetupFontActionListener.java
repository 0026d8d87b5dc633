package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetupFontActionListener implements ActionListener {

    final SetupFontFrame frame;

    SetupFontActionListener(SetupFontFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // All action events go to onSaveClicked, whatever their source.
        frame.onSaveClicked(evt);
    }
}
