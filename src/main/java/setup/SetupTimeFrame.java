package setup;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import settings.Settings;

import zentavan.Main;

/**
 * Clock adjustment: the minutes added to the server time (Settings.timeOffset, in ms), for a
 * computer whose clock the shown times should follow.
 */
public class SetupTimeFrame extends JFrame {

    public SetupTimeFrame() {
        Main.setWindowIcon(this);
        initComponents();
        setLocation(Main.getFrameX(), Main.getFrameY());
        minutes_Spinner.setValue((int) (Settings.timeOffset / 60000));
    }

    /**
     * Stores the offset, re-syncs the server clock with it and redraws the windows. The start
     * times of the schedule were parsed with the old offset; they move by the change, as the next
     * schedule load would place them.
     */
    void applyChanges() {
        long offset = 60000L * ((Number) minutes_Spinner.getValue()).intValue();
        for (com.valrofen.data.Event event : Main.gridModel.schedule.getEvents().values())
            event.setStartTime(new java.util.Date(event.getStartTime().getTime() + offset - Settings.timeOffset));
        Settings.timeOffset = offset;
        Main.settings.saveTimeOffset();
        Main.reloadFrames(0);
    }

    private void initComponents() {
        minutes_Label = new JLabel();
        minutes_Spinner = new JSpinner(new SpinnerNumberModel(0, -1440, 1440, 1));
        defaults_Button = new JButton();
        apply_Button = new JButton();
        save_Button = new JButton();
        cancel_Button = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Time Setup");
        getContentPane().setLayout(new AbsoluteLayout());

        minutes_Label.setText("Minutes added to the server time:");
        getContentPane().add(minutes_Label, new AbsoluteConstraints(10, 14, -1, -1));
        getContentPane().add(minutes_Spinner, new AbsoluteConstraints(260, 10, 70, -1));

        defaults_Button.setText("Defaults");
        defaults_Button.addActionListener(new TimeFrameDefaultsRelay(this));
        getContentPane().add(defaults_Button, new AbsoluteConstraints(10, 50, 95, -1));

        apply_Button.setText("Apply");
        apply_Button.addActionListener(new TimeFrameApplyRelay(this));
        getContentPane().add(apply_Button, new AbsoluteConstraints(145, 50, 85, -1));

        save_Button.setText("Save");
        save_Button.addActionListener(new TimeFrameSaveRelay(this));
        getContentPane().add(save_Button, new AbsoluteConstraints(235, 50, 85, -1));

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new TimeFrameCancelRelay(this));
        getContentPane().add(cancel_Button, new AbsoluteConstraints(325, 50, 85, -1));

        pack();
    }

    final void onSaveClicked(ActionEvent evt) {
        applyChanges();
        dispose();
    }

    final void onCancelClicked(ActionEvent evt) {
        dispose();
    }

    final void onApplyClicked(ActionEvent evt) {
        applyChanges();
    }

    /**
     * Only the field changes; the server time is used as it is once applied.
     */
    final void onDefaultsClicked(ActionEvent evt) {
        minutes_Spinner.setValue(0);
    }

    private JButton apply_Button;
    private JButton cancel_Button;
    private JButton defaults_Button;
    private JLabel minutes_Label;
    private JSpinner minutes_Spinner;
    private JButton save_Button;

}
