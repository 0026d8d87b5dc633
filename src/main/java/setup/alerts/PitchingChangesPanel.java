/*
 * Alert tab for pitching changes and overnight pitching changes, each shown by an AlertsPanel
 * placed at fixed coordinates. Unlike OtherPanel it also stores a popup choice for each alert, so
 * loadSettings and saveSettings carry five values per alert. The handlers may show a notice dialog
 * before the sound and email steps. They read stored settings only, so panel edits matter once
 * saveSettings has run.
 */
package setup.alerts;

import com.valrofen.util.PlayWave;

import zentavan.LinesServer;
import zentavan.Main;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class PitchingChangesPanel extends AlertsTab {
	private AlertsPanel overnight_pitching_change_audioAlertPanel;
	private AlertsPanel pitching_change_audioAlertPanel;

	public PitchingChangesPanel() {
		initComponents();
		// The names must match the exact string playTestSound checks; only "Pitching Change"
		// selects the first panel.
		pitching_change_audioAlertPanel.setAlertInfo("Pitching Change", this, Main.session.showEmail, true);
		overnight_pitching_change_audioAlertPanel.setAlertInfo("Overnight Pitching Change", this, Main.session.showEmail, true);
	}

	public void loadSettings() {
		// Here the second value is the stored popup flag rather than the fixed true used by
		// OtherPanel.
		pitching_change_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.emailPitchingChange,
				Main.settings.popupPitchingChange,
				Main.settings.soundPitchingChange,
				Main.settings.soundPitchingChangeDefault,
				Main.settings.soundPitchingChangeFile));
		overnight_pitching_change_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.emailOvernightPitchingChange,
				Main.settings.popupOvernightPitchingChange,
				Main.settings.soundOvernightPitchingChange,
				Main.settings.soundOvernightPitchingChangeDefault,
				Main.settings.soundOvernightPitchingChangeFile));
    }

	@Override
	public void playTestSound(String name) {
		// Any other name plays the overnight sound, so only the exact first name selects the
		// standard pitching-change sound.
		if (name.equals("Pitching Change")) {
			if (pitching_change_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected()) {
				new PlayWave("/resources/pitching_change.wav").start();
            } else {
				// Uses the typed path trimmed, as saveSettings stores it, so the test matches what
				// would be saved.
				new PlayWave(pitching_change_audioAlertPanel.getAudioFileTextField().getText().trim(), false).start();
            }
        } else {
			if (overnight_pitching_change_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected()) {
				new PlayWave("/resources/overnight_pitching_change.wav").start();
            } else {
				new PlayWave(overnight_pitching_change_audioAlertPanel.getAudioFileTextField().getText().trim(), false).start();
            }
        }
    }

	public void saveSettings() {
		// Each alert saves popup, email, sound on or off, default-or-file, and the trimmed file
		// path, five values per panel.
		Main.settings.popupPitchingChange = pitching_change_audioAlertPanel.getPopupCheckBox().isSelected();
		Main.settings.emailPitchingChange = pitching_change_audioAlertPanel.getEmailCheckBox().isSelected();
		Main.settings.soundPitchingChange = pitching_change_audioAlertPanel.getPlayAlertCheckBox().isSelected();
		Main.settings.soundPitchingChangeDefault = pitching_change_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();
		Main.settings.soundPitchingChangeFile = pitching_change_audioAlertPanel.getAudioFileTextField().getText().trim();

		Main.settings.popupOvernightPitchingChange = overnight_pitching_change_audioAlertPanel.getPopupCheckBox().isSelected();
		Main.settings.emailOvernightPitchingChange = overnight_pitching_change_audioAlertPanel.getEmailCheckBox().isSelected();
		Main.settings.soundOvernightPitchingChange = overnight_pitching_change_audioAlertPanel.getPlayAlertCheckBox().isSelected();
		Main.settings.soundOvernightPitchingChangeDefault = overnight_pitching_change_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();
		Main.settings.soundOvernightPitchingChangeFile = overnight_pitching_change_audioAlertPanel.getAudioFileTextField().getText().trim();

		// One saveSounds call after all ten fields are set, then the tab is marked unchanged.
		Main.settings.saveSounds();
		data_changed = false;
	}

	/**
	 * Runs three independent steps in order, notice, sound, then email, each gated by its own
	 * stored flag.
	 */
	public void onPitchingChange(String alert_text) {
		if (Main.settings.popupPitchingChange) {
			LinesServer.showNotice(alert_text, "Critical notice", false);
			}

		if (Main.settings.soundPitchingChange) {
			if (Main.settings.soundPitchingChangeDefault) {
				new PlayWave("/resources/pitching_change.wav").start();
            } else {
				new PlayWave(Main.settings.soundPitchingChangeFile, false).start();
				}
			}

		// Email is sent only when the session allows it, the alert's email flag is set, and the
		// address is non-null and non-empty, the null test coming first.
		if (Main.session.showEmail && Main.settings.emailPitchingChange
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			// Format handling matches OtherPanel: "hybrid" is declared text/html, formats
			// containing "html" keep the markup, and others go through stripHtmlStyles.
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Pitching Change Alert" +
				"\nTextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n" +
				((Main.settings.emailFormat.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	/**
	 * Same notice, sound and email steps as onPitchingChange, using the overnight flags, default
	 * sound and subject.
	 */
	public void onOvernightPitchingChange(String alert_text) {
		if (Main.settings.popupOvernightPitchingChange) {
			LinesServer.showNotice(alert_text, "Critical notice", false);
            }

		if (Main.settings.soundOvernightPitchingChange) {
			if (Main.settings.soundOvernightPitchingChangeDefault) {
				new PlayWave("/resources/overnight_pitching_change.wav").start();
            } else {
				new PlayWave(Main.settings.soundOvernightPitchingChangeFile, false).start();
                }
            }

		if (Main.session.showEmail && Main.settings.emailOvernightPitchingChange
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Overnight Pitching Change Alert" +
				"\nTextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n" +
				((Main.settings.emailFormat.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
            }
        }

	private void initComponents() {
		pitching_change_audioAlertPanel = new AlertsPanel();
		overnight_pitching_change_audioAlertPanel = new AlertsPanel();

		// Each panel sits at x 10 with width 670, the second starting at y 190; the -1 height lets
		// each take its preferred height.
		setLayout(new AbsoluteLayout());
		add(pitching_change_audioAlertPanel, new AbsoluteConstraints(10, 10, 670, -1));
		add(overnight_pitching_change_audioAlertPanel, new AbsoluteConstraints(10, 190, 670, -1));
	}
}
