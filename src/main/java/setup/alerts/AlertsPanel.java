/*
 * Edits one kind of alert: popup and email check boxes, a play-audio check box with a test button,
 * and a choice between the default sound and a chosen audio file. setAlertInfo has to run first,
 * since it stores the owning AlertsTab and the title that the handlers use, hides the popup or
 * email box as asked, and rewrites the labels and border around the title. applySettings then
 * loads an AlertSettings into the controls, and the getters hand the live controls back so callers
 * can read the edited values. The event handlers report each user edit to the owner through
 * setDataChanged(true), and the test handler asks the owner to play a sound for this panel's
 * title.
 */
package setup.alerts;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AlertsPanel extends JPanel {

    /**
     * Creates new form AlertsPanel
     */
    public AlertsPanel() {
        // initComponents selects the default-sound radio but leaves the file field and browse
        // button enabled; they only match the radio once setAlertInfo or applySettings calls
        // updateSoundControls.
        initComponents();
    }

    /**
     * Must be called before any handler can run, because every handler dereferences alerts_panel
     * and onTestSound also passes name; both stay null until this method sets them.
     */
    public void setAlertInfo(String title, AlertsTab panel, boolean enableEmail, boolean enablePopup) {
        name = title;
        alerts_panel = panel;
        if (enableEmail) {
            email_CheckBox.setVisible(true);
        } else {
            email_CheckBox.setVisible(false);
        }
        if (enablePopup) {
            popup_CheckBox.setVisible(true);
        } else {
            popup_CheckBox.setVisible(false);
        }
        // For a title of Score the boxes read Email Score alert, Display Score popup alert and
        // Play Score audio alert, and the border below reads Score Alerts.
        email_CheckBox.setText("Email " + title + " alert");
        popup_CheckBox.setText("Display " + title + " popup alert");
        play_alert_CheckBox.setText("Play " + title + " audio alert");
        // The cast holds only because initComponents installs a TitledBorder; any other border
        // here would throw ClassCastException.
        TitledBorder titled_border = (TitledBorder) getBorder();
        titled_border.setTitle(title + " Alerts");
        updateSoundControls();
    }

    public void applySettings(AlertSettings settings) {
        // setSelected changes the controls without firing their ActionEvents, so loading settings
        // does not mark the owner as changed and the radio handlers do not run.
        email_CheckBox.setSelected(settings.email);
        popup_CheckBox.setSelected(settings.popup);
        play_alert_CheckBox.setSelected(settings.playAlert);
        // The two radios share sound_buttonGroup, so selecting one clears the other;
        // useDefaultSound false ends with the file radio selected.
        if (settings.useDefaultSound) {
            use_default_sound_RadioButton.setSelected(true);
        } else {
            choose_file_RadioButton.setSelected(true);
        }
        audio_file_TextField.setText(settings.audioFile);
        // Needed because the setSelected calls above fire no action listener, so nothing else
        // brings the file field and browse button in line with the loaded radio.
        updateSoundControls();
    }

    // the file field and browse button only apply when a custom sound is chosen
    private void updateSoundControls() {
        // Only the radio decides the outcome here; unlike setEnabled, the panel's own enabled
        // state is not consulted.
        if (use_default_sound_RadioButton.isSelected()) {
            audio_file_TextField.setEnabled(false);
            browse_Button.setEnabled(false);
        } else {
            audio_file_TextField.setEnabled(true);
            browse_Button.setEnabled(true);
        }
    }

    /**
     * Disabling a JPanel does not disable its children, so each control is switched here with the
     * panel. The file field and browse button are only enabled while a custom sound is chosen.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        email_CheckBox.setEnabled(enabled);
        popup_CheckBox.setEnabled(enabled);
        audio_file_TextField.setEnabled(enabled && !use_default_sound_RadioButton.isSelected());
        browse_Button.setEnabled(enabled && !use_default_sound_RadioButton.isSelected());
        choose_file_RadioButton.setEnabled(enabled);
        play_alert_CheckBox.setEnabled(enabled);
        test_sound_Button.setEnabled(enabled);
        use_default_sound_RadioButton.setEnabled(enabled);
    }

    /**
     * Title given to setAlertInfo; onTestSound hands it to the owner's playTestSound.
     */
    String name;
    /**
     * Owning tab that receives the changed flag and test-sound requests; null until setAlertInfo.
     */
    AlertsTab alerts_panel;

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Putting both sound radios in this group makes selecting one deselect the other.
        sound_buttonGroup = new javax.swing.ButtonGroup();
        play_alert_CheckBox = new javax.swing.JCheckBox();
        use_default_sound_RadioButton = new javax.swing.JRadioButton();
        choose_file_RadioButton = new javax.swing.JRadioButton();
        audio_file_TextField = new javax.swing.JTextField();
        browse_Button = new javax.swing.JButton();
        test_sound_Button = new javax.swing.JButton();
        popup_CheckBox = new javax.swing.JCheckBox();
        email_CheckBox = new javax.swing.JCheckBox();

        // setAlertInfo later retitles this border and casts it back to TitledBorder, so it must
        // stay a titled border.
        setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Audio Alert", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, zentavan.UiFonts.plainFont()));

        play_alert_CheckBox.setFont(zentavan.UiFonts.plainFont());
        play_alert_CheckBox.setText("Play Line Change audio alert");
        play_alert_CheckBox.addActionListener(new AlertsPanelPrimaryActionListener(this));

        sound_buttonGroup.add(use_default_sound_RadioButton);
        use_default_sound_RadioButton.setFont(zentavan.UiFonts.plainFont());
        // Starting on the default sound matches parseSettings, which also falls back to
        // useDefaultSound true for empty input.
        use_default_sound_RadioButton.setSelected(true);
        use_default_sound_RadioButton.setText("Use default sound");
        use_default_sound_RadioButton.addActionListener(new AlertsPanelSecondaryActionListener(this));

        sound_buttonGroup.add(choose_file_RadioButton);
        choose_file_RadioButton.setFont(zentavan.UiFonts.plainFont());
        choose_file_RadioButton.setText("Choose audio file");
        choose_file_RadioButton.addActionListener(new AlertsPanelChooseFileListener(this));

        audio_file_TextField.setFont(zentavan.UiFonts.plainFont());

        browse_Button.setFont(zentavan.UiFonts.plainFont());
        browse_Button.setText("Browse...");
        browse_Button.addActionListener(new AlertsPanelRefreshActionListener(this));

        test_sound_Button.setFont(zentavan.UiFonts.plainFont());
        test_sound_Button.setText("Test sound");
        test_sound_Button.addActionListener(new AlertsPanelTestSoundListener(this));

        popup_CheckBox.setFont(zentavan.UiFonts.plainFont());
        popup_CheckBox.setText("Display popup alert");
        popup_CheckBox.addActionListener(new AlertsPanelPopupListener(this));

        email_CheckBox.setFont(zentavan.UiFonts.plainFont());
        email_CheckBox.setText("Email alert");
        email_CheckBox.addActionListener(new AlertsPanelEmailListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Across the width, the play box and test button share a row whose gap prefers 122 pixels
        // but can grow without bound, pushing the button to the right edge; the radios are
        // indented 21 pixels and the file field a further 21, the field taking any extra width
        // from its preferred 241.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(play_alert_CheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 122, Short.MAX_VALUE)
                        .addComponent(test_sound_Button))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(choose_file_RadioButton)
                            .addComponent(use_default_sound_RadioButton)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(audio_file_TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(browse_Button))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(popup_CheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(email_CheckBox)))
                .addContainerGap())
        );
        // Top to bottom the rows are popup and email, play and test, default radio, file radio,
        // then the file field with browse; paired controls align on their text baselines and the
        // field keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(popup_CheckBox)
                    .addComponent(email_CheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(play_alert_CheckBox)
                    .addComponent(test_sound_Button))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(use_default_sound_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(choose_file_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(audio_file_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(browse_Button)))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only an approved choice changes anything: the chosen file's full path replaces the field's
     * text, is printed to standard output, and marks the owner changed; cancelling or closing the
     * dialog leaves the text and the flag as they were.
     */
    void chooseAudioFile(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chooseAudioFile
        JFileChooser file_chooser = new JFileChooser();
        int returnVal = file_chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String file = file_chooser.getSelectedFile().getPath();
            System.out.println("You chose to open this file: " + file);
            audio_file_TextField.setText(file);
            alerts_panel.setDataChanged(true);
        }
    }//GEN-LAST:event_chooseAudioFile

    /**
     * Enables the same two controls that updateSoundControls would, and also flags the change to
     * the owner.
     */
    final void onChooseFileSelected(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onChooseFileSelected
        audio_file_TextField.setEnabled(true);
        browse_Button.setEnabled(true);
        alerts_panel.setDataChanged(true);
    }//GEN-LAST:event_onChooseFileSelected

    /**
     * Greys out the file field and browse button but keeps the typed path, so choosing a file
     * again brings the old path back.
     */
    final void onUseDefaultSelected(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onUseDefaultSelected
        audio_file_TextField.setEnabled(false);
        browse_Button.setEnabled(false);
        alerts_panel.setDataChanged(true);
    }//GEN-LAST:event_onUseDefaultSelected

    /**
     * Only the owner's changed flag is raised; the new selection stays in the check box, which the
     * getters expose.
     */
    final void onPlayAlertToggled(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onPlayAlertToggled
        alerts_panel.setDataChanged(true);
    }//GEN-LAST:event_onPlayAlertToggled

    /**
     * Passes the title stored by setAlertInfo, not the text of the audio file field.
     */
    final void onTestSound(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onTestSound
        alerts_panel.playTestSound(name);
    }//GEN-LAST:event_onTestSound

    final void onPopupToggled(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onPopupToggled
        alerts_panel.setDataChanged(true);
    }//GEN-LAST:event_onPopupToggled

    final void onEmailToggled(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onEmailToggled
        alerts_panel.setDataChanged(true);
    }//GEN-LAST:event_onEmailToggled

    /**
     * These return the panel's own components, so callers see current selections and can change
     * them without any changed flag being raised.
     */
    public JCheckBox getPlayAlertCheckBox() {
        return play_alert_CheckBox;
    }
    public JTextField getAudioFileTextField() {
        return audio_file_TextField;
    }
    public JRadioButton getUseDefaultSoundRadioButton() {
        return use_default_sound_RadioButton;
    }
    public JCheckBox getEmailCheckBox() {
        return email_CheckBox;
    }
    public JCheckBox getPopupCheckBox() {
        return popup_CheckBox;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField audio_file_TextField;
    private javax.swing.JButton browse_Button;
    private javax.swing.JRadioButton choose_file_RadioButton;
    private javax.swing.JCheckBox email_CheckBox;
    private javax.swing.JCheckBox play_alert_CheckBox;
    private javax.swing.JCheckBox popup_CheckBox;
    private javax.swing.ButtonGroup sound_buttonGroup;
    private javax.swing.JButton test_sound_Button;
    private javax.swing.JRadioButton use_default_sound_RadioButton;
    // End of variables declaration//GEN-END:variables
}
