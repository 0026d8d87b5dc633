/*
 * Edits the ticker strip's text colour, background colour and scroll speed, with the preview label
 * and the slider holding the pending values. The constructor copies the current settings into
 * them, turning the stored speed into a slider position as 40 minus it. The colour, default and
 * speed buttons change only these controls. Apply and Save pass the values to Settings.setTicker
 * and, when the sport frame has a ticker added, clear its flag and call its applyTickerState. Save
 * and Cancel then dispose the frame, so a later open builds a new one from the settings.
 */
package setup;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import zentavan.Main;

/**
 * Appearance of the odds ticker strip: text colour, background colour and scroll speed. The label
 * doubles as the preview and the working value, as in SetupColorFrame. The slider shows the
 * dialog speed (faster to the right); Settings stores 40 minus it.
 */
public class SetupTickerFrame extends JFrame {

    /**
     * Defaults of the profile (Settings.loadTicker). defaultSpeed is in stored units.
     */
    public static Color defaultForeground = Color.black;
    public static Color defaultBackground = Color.white;
    /**
     * In stored units, so Default speed puts the slider at 40 - 10 = 30.
     */
    public static int defaultSpeed = 10;

    public SetupTickerFrame() {
        Main.setWindowIcon(this);
        initComponents();
        setLocation(Main.getFrameX(), Main.getFrameY());
        // The label's colours start as the current settings and are read back by applyChanges, so
        // whatever the preview shows is what gets stored.
        color_Label.setForeground(Main.settings.tickerForeground);
        color_Label.setBackground(Main.settings.tickerBackground);
        // A stored 10 gives position 30. The slider's model clamps a value outside 0..39 to the
        // nearer end, so a stored 0 shows as 39.
        speed_Slider.setValue(40 - Main.settings.tickerSpeed);
    }

    /**
     * Stores the preview colours and the speed. The setter stops a running ticker, so it is
     * started again with the new values.
     */
    void applyChanges() {
        // The slider position goes to setTicker as it is; the conversion from dialog units is left
        // to Settings.
        Main.settings.setTicker(color_Label.getForeground(), color_Label.getBackground(), speed_Slider.getValue());
        // Without a sport frame, or with no ticker added, only the settings are updated here.
        if (Main.sportFrame != null && Main.sportFrame.ticker_added) {
            // The flag is cleared before applyTickerState so that call runs with the ticker marked
            // as not added.
            Main.sportFrame.ticker_added = false;
            Main.sportFrame.applyTickerState();
        }
    }

    private void initComponents() {
        color_Label = new JLabel();
        background_Button = new JButton();
        font_Button = new JButton();
        default_color_Button = new JButton();
        speed_Label = new JLabel();
        // Forty positions, 0..39, which the 40 minus conversion matches to stored speeds 40 down
        // to 1.
        speed_Slider = new JSlider(0, 39);
        default_speed_Button = new JButton();
        apply_Button = new JButton();
        save_Button = new JButton();
        cancel_Button = new JButton();

        // Closing the window disposes it like Cancel, so pending changes are dropped.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Ticker Setup");
        getContentPane().setLayout(new AbsoluteLayout());

        color_Label.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        color_Label.setText("Ticker");
        color_Label.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // A JLabel paints its background only when opaque.
        color_Label.setOpaque(true);
        // AbsoluteConstraints take x, y, width and height in pixels; the -1 used elsewhere keeps
        // the preferred size.
        getContentPane().add(color_Label, new AbsoluteConstraints(10, 12, 60, 22));

        background_Button.setText("Background color...");
        background_Button.addActionListener(new TickerFrameBackgroundColorRelay(this));
        getContentPane().add(background_Button, new AbsoluteConstraints(75, 10, 180, -1));

        font_Button.setText("Font color...");
        font_Button.addActionListener(new TickerFrameFontColorRelay(this));
        getContentPane().add(font_Button, new AbsoluteConstraints(260, 10, 130, -1));

        default_color_Button.setText("Default");
        default_color_Button.addActionListener(new TickerFrameDefaultColorRelay(this));
        getContentPane().add(default_color_Button, new AbsoluteConstraints(395, 10, 135, -1));

        speed_Label.setText("Speed:");
        getContentPane().add(speed_Label, new AbsoluteConstraints(10, 52, -1, -1));

        getContentPane().add(speed_Slider, new AbsoluteConstraints(75, 48, 310, -1));

        default_speed_Button.setText("Default speed");
        default_speed_Button.addActionListener(new TickerFrameDefaultSpeedRelay(this));
        getContentPane().add(default_speed_Button, new AbsoluteConstraints(395, 48, 135, -1));

        apply_Button.setText("Apply");
        apply_Button.addActionListener(new TickerFrameApplyRelay(this));
        getContentPane().add(apply_Button, new AbsoluteConstraints(260, 90, 85, -1));

        save_Button.setText("Save");
        save_Button.addActionListener(new TickerFrameSaveRelay(this));
        getContentPane().add(save_Button, new AbsoluteConstraints(350, 90, 85, -1));

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new TickerFrameCancelRelay(this));
        getContentPane().add(cancel_Button, new AbsoluteConstraints(440, 90, 90, -1));

        pack();
    }

    /**
     * The chooser opens on the preview's current background, so confirming it unchanged leaves the
     * label as it was.
     */
    final void onBackgroundColorClicked(ActionEvent evt) {
        // showDialog returns null when the chooser is cancelled; the preview then stays.
        Color new_color = JColorChooser.showDialog(this, "Color - Background", color_Label.getBackground());
        if (new_color != null) {
            color_Label.setBackground(new_color);
        }
    }

    final void onFontColorClicked(ActionEvent evt) {
        // Works like the background chooser, but for the text colour.
        Color new_color = JColorChooser.showDialog(this, "Color - Foreground", color_Label.getForeground());
        if (new_color != null) {
            color_Label.setForeground(new_color);
        }
    }

    /**
     * Only the preview changes. Nothing is stored until Apply or Save.
     */
    final void onDefaultColorClicked(ActionEvent evt) {
        color_Label.setForeground(defaultForeground);
        color_Label.setBackground(defaultBackground);
    }

    final void onDefaultSpeedClicked(ActionEvent evt) {
        // The default is in stored units, so it is converted the same way as in the constructor.
        speed_Slider.setValue(40 - defaultSpeed);
    }

    final void onApplyClicked(ActionEvent evt) {
        applyChanges();
    }

    /**
     * Save is Apply followed by dispose; Apply keeps the dialog open for further changes.
     */
    final void onSaveClicked(ActionEvent evt) {
        applyChanges();
        dispose();
    }

    final void onCancelClicked(ActionEvent evt) {
        // Nothing reaches Settings here, though values stored by an earlier Apply stay stored.
        dispose();
    }

    private JButton apply_Button;
    private JButton background_Button;
    private JButton cancel_Button;
    private JLabel color_Label;
    private JButton default_color_Button;
    private JButton default_speed_Button;
    private JButton font_Button;
    private JButton save_Button;
    private JLabel speed_Label;
    private JSlider speed_Slider;

}
