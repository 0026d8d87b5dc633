/*
 * Edits the alert volume with a slider running from -30 to 6, and toggles muting. Volume changes
 * stay in the slider until saveVolume writes Main.settings.volume, and hasChanges compares the two
 * values. Muting instead goes straight to Main.settings.setSpeaker. The Mute checkbox and the
 * speaker icon both toggle it, and updateSpeakerIcon resets both from the stored flag. The
 * listener classes call the package-private handlers at the end of the class.
 */
package setup.alerts;

import com.valrofen.util.PlayWave;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;

import zentavan.Main;
import zentavan.UiFonts;

public class VolumePanel extends JPanel {

    boolean data_changed = false;
    
    public VolumePanel() {
        // Replaces the speaker icon and unchecked box that initComponents sets with the stored
        // mute state, so the checkbox starts in step with Main.settings.speaker.
        initComponents();
        updateSpeakerIcon();
    }
    
    public void loadVolume() {
        // setValue fires the slider's change listener when the value differs, which also refreshes
        // value_Label.
        volume_Slider.setValue(Main.settings.volume);
    }
    
    /**
     * Compares the slider with the stored volume. Mute is not counted, because toggleMute applies
     * it at once.
     */
    public boolean hasChanges() {
        int new_volume = volume_Slider.getValue();
        return data_changed
            || new_volume != Main.settings.volume;
    }

    /**
     * Only the volume is written here; the mute state is not touched.
     */
    public void saveVolume() {
        Main.settings.volume = volume_Slider.getValue();
        Main.settings.saveVolume();
    }
    
    /**
     * Flips the stored speaker flag, then has SportFrame refresh the speaker icons. The checkbox
     * and the icon label both end here.
     */
    private void toggleMute() {
        Main.settings.setSpeaker(!Main.settings.speaker);
        SportFrame.updateAllSpeakerIcons();
    }
    
    /**
     * When speaker is true, shows speaker.PNG with Mute unchecked; when false, shows
     * speaker-off.png with Mute checked.
     */
    public void updateSpeakerIcon() {
        if (Main.settings.speaker) {
            speaker_Label.setIcon(new ImageIcon(getClass().getResource("/resources/speaker.PNG")));
            mute_CheckBox.setSelected(false);
        }
        else {
            speaker_Label.setIcon(new ImageIcon(getClass().getResource("/resources/speaker-off.png")));
            mute_CheckBox.setSelected(true);
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Layout: the volume box at the top, Mute and the speaker icon under it, and the
        // instructions at the bottom.
        email_format_buttonGroup = new ButtonGroup();
        jPanel2 = new JPanel();
        test_volume_Button = new JButton();
        volume_Slider = new JSlider();
        default_Button = new JButton();
        jLabel1 = new JLabel();
        value_Label = new JLabel();
        jScrollPane6 = new JScrollPane();
        jTextPane2 = new JTextPane();
        mute_CheckBox = new JCheckBox();
        speaker_Label = new JLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Volume settings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        test_volume_Button.setFont(UiFonts.plainFont());
        test_volume_Button.setText("Test volume");
        test_volume_Button.addActionListener(new VolumePanelTestListener(this));

        jPanel2.add(test_volume_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 100, -1, -1));

        // The slider starts at 0, the same value resetVolume returns to, and value_Label starts at
        // "0" to match.
        volume_Slider.setMaximum(6);
        volume_Slider.setMinimum(-30);
        volume_Slider.setValue(0);
        // Keeps value_Label in step with every change, including setValue calls from loadVolume
        // and resetVolume.
        volume_Slider.addChangeListener(new VolumePanelSliderListener(this));

        jPanel2.add(volume_Slider, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 340, -1));

        default_Button.setFont(UiFonts.plainFont());
        default_Button.setText("Set to default");
        default_Button.addActionListener(new VolumePanelDefaultListener(this));

        jPanel2.add(default_Button, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));

        jLabel1.setText("Value:");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, -1));

        value_Label.setText("0");
        jPanel2.add(value_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, 40, -1));

        add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 370, 130));

        jScrollPane6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
        jScrollPane6.setOpaque(false);
        jTextPane2.setContentType("text/html");
        jTextPane2.setFont(UiFonts.plainFont());
        jTextPane2.setText("<html>\n<head>\n<style>\nbody { font-family: Tahoma; font-size: 11pt }\n</style>\n</head>\n<body>\nUse the volume control to make the audio alerts play louder or quieter than your computer volume level.\nClicking on the <b>Mute</b> checkbox or the speaker icon will toggle betwen muting the sounds or enabling them.\nThe speaker icon with a red slash through it means that the sounds have been muted.\nThis setting is also reflected on the speaker icon on the grid pages.\n</body>\n</html>");
        jTextPane2.setOpaque(false);
        jTextPane2.setPreferredSize(new java.awt.Dimension(798, 80));
        jScrollPane6.setViewportView(jTextPane2);

        add(jScrollPane6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 390, 700, 180));

        mute_CheckBox.setText("Mute");
        mute_CheckBox.addActionListener(new VolumePanelMuteListener(this));

        add(mute_CheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        speaker_Label.setIcon(new ImageIcon(getClass().getResource("/resources/speaker.PNG")));
        // Clicking the icon toggles mute just as the checkbox does.
        speaker_Label.addMouseListener(new VolumePanelSpeakerMouseListener(this));
        add(speaker_Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 150, -1, 20));

    }//GEN-END:initComponents

    /**
     * The event is not read; toggling is done entirely by toggleMute.
     */
    final void onMuteChanged(ActionEvent ae) {
        toggleMute();
    }

    /**
     * The change listener updates the label. Nothing is stored until saveVolume runs.
     */
    final void resetVolume(ActionEvent ae) {
        volume_Slider.setValue(0);
    }

    void onSpeakerClicked(MouseEvent me) {
        toggleMute();
    }

    /**
     * Shows the raw slider integer, for example -12.
     */
    void updateValueLabel(ChangeEvent ce) {
        value_Label.setText("" + volume_Slider.getValue());
    }

    /**
     * Uses the slider's current value rather than the saved one, so a level can be heard before
     * saving.
     */
    void playTestSound(ActionEvent ae) {
        new PlayWave("/resources/critical_notice.wav", volume_Slider.getValue()).start();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup email_format_buttonGroup;
    private JButton default_Button;
    private JLabel jLabel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane6;
    private JTextPane jTextPane2;
    private JCheckBox mute_CheckBox;
    private JLabel speaker_Label;
    private JButton test_volume_Button;
    private JLabel value_Label;
    private JSlider volume_Slider;
    // End of variables declaration//GEN-END:variables

}
