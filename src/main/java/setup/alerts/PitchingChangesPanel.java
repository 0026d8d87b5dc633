package setup.alerts;

import com.valrofen.util.PlayWave;

import zentavan.LinesServer;
import zentavan.Main;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Tab for the regular and overnight pitching-change alerts. Unlike OtherPanel, each alert also has
 * a popup option.
 */
public class PitchingChangesPanel extends AlertsTab {
	private AlertsPanel overnight_pitching_change_audioAlertPanel;
	private AlertsPanel pitching_change_audioAlertPanel;

	public PitchingChangesPanel() {
		initComponents();
		// These names are what playTestSound compares. Any name other than "Pitching Change" plays
		// the overnight sound.
		pitching_change_audioAlertPanel.setAlertInfo("Pitching Change", this, Main.session.emailEnabled, true);
		overnight_pitching_change_audioAlertPanel.setAlertInfo("Overnight Pitching Change", this, Main.session.emailEnabled, true);
	}

	public void loadSettings() {
		pitching_change_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.pitchingChangeEmail,
				Main.settings.pitchingChangePopup,
				Main.settings.pitchingChangePlayAlert,
				Main.settings.pitchingChangeUseDefaultSound,
				Main.settings.pitchingChangeAudioFile));
		overnight_pitching_change_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.overnightPitchingChangeEmail,
				Main.settings.overnightPitchingChangePopup,
				Main.settings.overnightPitchingChangePlayAlert,
				Main.settings.overnightPitchingChangeUseDefaultSound,
				Main.settings.overnightPitchingChangeAudioFile));
    }

	@Override
	public void playTestSound(String name) {
		// Uses the current on-screen choices, not saved settings, so a sound can be tested before
		// Save.
		if (name.equals("Pitching Change")) {
			if (pitching_change_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected()) {
				new PlayWave("/resources/pitching_change.wav").start();
            } else {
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
		Main.settings.pitchingChangePopup = pitching_change_audioAlertPanel.getPopupCheckBox().isSelected();
		Main.settings.pitchingChangeEmail = pitching_change_audioAlertPanel.getEmailCheckBox().isSelected();
		Main.settings.pitchingChangePlayAlert = pitching_change_audioAlertPanel.getPlayAlertCheckBox().isSelected();
		Main.settings.pitchingChangeUseDefaultSound = pitching_change_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();
		Main.settings.pitchingChangeAudioFile = pitching_change_audioAlertPanel.getAudioFileTextField().getText().trim();

		Main.settings.overnightPitchingChangePopup = overnight_pitching_change_audioAlertPanel.getPopupCheckBox().isSelected();
		Main.settings.overnightPitchingChangeEmail = overnight_pitching_change_audioAlertPanel.getEmailCheckBox().isSelected();
		Main.settings.overnightPitchingChangePlayAlert = overnight_pitching_change_audioAlertPanel.getPlayAlertCheckBox().isSelected();
		Main.settings.overnightPitchingChangeUseDefaultSound = overnight_pitching_change_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();
		Main.settings.overnightPitchingChangeAudioFile = overnight_pitching_change_audioAlertPanel.getAudioFileTextField().getText().trim();

		Main.settings.saveSettings();
		data_changed = false;
	}

	/**
	 * Popup, sound and email are each gated by their own flag and can fire together.
	 */
	public void onPitchingChange(String alert_text) {
		if (Main.settings.pitchingChangePopup) {
			LinesServer.showNotice(alert_text, "Critical notice", false);
			}

		if (Main.settings.pitchingChangePlayAlert) {
			if (Main.settings.pitchingChangeUseDefaultSound) {
				new PlayWave("/resources/pitching_change.wav").start();
            } else {
				new PlayWave(Main.settings.pitchingChangeAudioFile, false).start();
				}
			}

		// Email needs the session to allow it, the per-alert flag, and a non-empty address.
		if (Main.session.emailEnabled && Main.settings.pitchingChangeEmail
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			// Same <SendEmail> format as the other alerts. "hybrid" becomes TextType text/html,
			// but the text is still stripped because "hybrid" does not contain "html".
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Pitching Change Alert" +
				"\nTextType:" + (Main.settings.emailTextType.equals("hybrid") ? "text/html" : Main.settings.emailTextType) + "\n" +
				((Main.settings.emailTextType.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	/**
	 * Same flow as onPitchingChange, with the overnight settings and subject.
	 */
	public void onOvernightPitchingChange(String alert_text) {
		if (Main.settings.overnightPitchingChangePopup) {
			LinesServer.showNotice(alert_text, "Critical notice", false);
            }

		if (Main.settings.overnightPitchingChangePlayAlert) {
			if (Main.settings.overnightPitchingChangeUseDefaultSound) {
				new PlayWave("/resources/overnight_pitching_change.wav").start();
            } else {
				new PlayWave(Main.settings.overnightPitchingChangeAudioFile, false).start();
                }
            }

		if (Main.session.emailEnabled && Main.settings.overnightPitchingChangeEmail
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Overnight Pitching Change Alert" +
				"\nTextType:" + (Main.settings.emailTextType.equals("hybrid") ? "text/html" : Main.settings.emailTextType) + "\n" +
				((Main.settings.emailTextType.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
            }
        }

	private void initComponents() {
		pitching_change_audioAlertPanel = new AlertsPanel();
		overnight_pitching_change_audioAlertPanel = new AlertsPanel();

		setLayout(new AbsoluteLayout());
		// Fixed position and width. A height of -1 uses the panel's preferred height.
		add(pitching_change_audioAlertPanel, new AbsoluteConstraints(10, 10, 670, -1));
		// Starts 180 px below the first panel, so the first panel must stay within that height to
		// avoid overlap.
		add(overnight_pitching_change_audioAlertPanel, new AbsoluteConstraints(10, 190, 670, -1));
	}
}
