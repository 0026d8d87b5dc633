package setup.alerts;

import com.valrofen.util.PlayWave;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import zentavan.LinesServer;
import zentavan.Main;

/**
 * Tab for the Key Moves, Odds Watch and Middle Alert alerts, each with a sound and an email
 * option. No popup setting is read or stored here, and the second AlertSettings argument is always
 * true.
 */
public class OtherPanel extends AlertsTab {
	private AlertsPanel key_moves_audioAlertPanel;
	private AlertsPanel middle_alert_audioAlertPanel;
	private AlertsPanel odds_watch_audioAlertPanel;

	public OtherPanel() {
		initComponents();

		// These names must match the strings compared in playTestSound exactly.
		key_moves_audioAlertPanel.setAlertInfo("Key Moves", this, Main.session.emailEnabled, false);
		odds_watch_audioAlertPanel.setAlertInfo("Odds Watch", this, Main.session.emailEnabled, false);
		middle_alert_audioAlertPanel.setAlertInfo("Middle Alert", this, Main.session.emailEnabled, false);
	}

	public void loadSettings() {
		key_moves_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.keyMovesEmail, true,
				Main.settings.keyMovesPlayAlert,
				Main.settings.keyMovesUseDefaultSound,
				Main.settings.keyMovesAudioFile));
		odds_watch_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.oddsWatchEmail, true,
				Main.settings.oddsWatchPlayAlert,
				Main.settings.oddsWatchUseDefaultSound,
				Main.settings.oddsWatchAudioFile));
		middle_alert_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.middleAlertEmail, true,
				Main.settings.middleAlertPlayAlert, 
				Main.settings.middleAlertUseDefaultSound, 
				Main.settings.middleAlertAudioFile));
    }

	@Override
	public void playTestSound(String name) {
		// Reads the on-screen choices rather than saved settings, so a sound can be tested before
		// Save. Any name other than the first two plays the Middle Alert sound.
		if (name.equals("Key Moves")) {
			if (key_moves_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected()) {
				new PlayWave("/resources/key_moves.wav").start();
            } else {
				// Trimmed the same way saveSettings stores the path, so the test plays what would
				// be saved.
				new PlayWave(key_moves_audioAlertPanel.getAudioFileTextField().getText().trim(), false).start();
				}
			} else if (name.equals("Odds Watch")) {
			if (odds_watch_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected()) {
				new PlayWave("/resources/odds_watch.wav").start();
				} else {
				new PlayWave(odds_watch_audioAlertPanel.getAudioFileTextField().getText().trim(), false).start();
				}
			} else {
			if (middle_alert_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected()) {
				new PlayWave("/resources/middle_alert.wav").start();
            } else {
				new PlayWave(middle_alert_audioAlertPanel.getAudioFileTextField().getText().trim(), false).start();
				}
			}
		}

	public void saveSettings() {
		Main.settings.keyMovesPlayAlert = key_moves_audioAlertPanel.getPlayAlertCheckBox().isSelected();		  
		Main.settings.keyMovesUseDefaultSound = key_moves_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();		  
		Main.settings.keyMovesAudioFile = key_moves_audioAlertPanel.getAudioFileTextField().getText().trim();		  
		Main.settings.keyMovesEmail = key_moves_audioAlertPanel.getEmailCheckBox().isSelected();

		Main.settings.oddsWatchPlayAlert = odds_watch_audioAlertPanel.getPlayAlertCheckBox().isSelected();		  
		Main.settings.oddsWatchUseDefaultSound = odds_watch_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();		  
		Main.settings.oddsWatchAudioFile = odds_watch_audioAlertPanel.getAudioFileTextField().getText().trim();		  
		Main.settings.oddsWatchEmail = odds_watch_audioAlertPanel.getEmailCheckBox().isSelected();

		Main.settings.middleAlertPlayAlert = middle_alert_audioAlertPanel.getPlayAlertCheckBox().isSelected();		  
		Main.settings.middleAlertUseDefaultSound = middle_alert_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();		  
		Main.settings.middleAlertAudioFile = middle_alert_audioAlertPanel.getAudioFileTextField().getText().trim();		  
		Main.settings.middleAlertEmail = middle_alert_audioAlertPanel.getEmailCheckBox().isSelected();

		Main.settings.saveSettings();
		data_changed = false;
	}

	/**
	 * Sound and email are independent: either, both or neither may fire.
	 */
	public void onKeyMoves(String alert_text) {
		if (Main.settings.keyMovesPlayAlert) {
			if (Main.settings.keyMovesUseDefaultSound) {
				new PlayWave("/resources/key_moves.wav").start();
			} else {
				new PlayWave(Main.settings.keyMovesAudioFile, false).start();
			}
		}

		// Email needs the session to allow it, the per-alert flag, and a non-empty address.
		if (Main.session.emailEnabled
			&& Main.settings.keyMovesEmail
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			// The email goes out as a <SendEmail> block of Key:value lines queued to the lines
			// server. A type of "hybrid" is sent as TextType text/html, but since "hybrid" does
			// not contain "html" the text still passes through stripHtmlStyles. "text/html" keeps
			// the text as is, and "text/plain" is stripped.
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Key-Move Alert" +
				"\nTextType:" + (Main.settings.emailTextType.equals("hybrid") ? "text/html" : Main.settings.emailTextType) + "\n" +
				((Main.settings.emailTextType.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	/**
	 * Same flow as onKeyMoves, with the Odds Watch settings and subject.
	 */
	public void onOddsWatch(String alert_text) {
		if (Main.settings.oddsWatchPlayAlert) {
			if (Main.settings.oddsWatchUseDefaultSound) {
				new PlayWave("/resources/odds_watch.wav").start();
				} else {
				new PlayWave(Main.settings.oddsWatchAudioFile, false).start();
				}
			}

		if (Main.session.emailEnabled
			&& Main.settings.oddsWatchEmail
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Odds-Watch Alert" +
				"\nTextType:" + (Main.settings.emailTextType.equals("hybrid") ? "text/html" : Main.settings.emailTextType) + "\n" +
				((Main.settings.emailTextType.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	/**
	 * Same flow as onKeyMoves, with the Middle Alert settings and subject.
	 */
	public void onMiddleAlert(String alert_text) {
		if (Main.settings.middleAlertPlayAlert) {
			if (Main.settings.middleAlertUseDefaultSound) {
				new PlayWave("/resources/middle_alert.wav").start();
            } else {
				new PlayWave(Main.settings.middleAlertAudioFile, false).start();
				}
			}

		if (Main.session.emailEnabled
			&& Main.settings.middleAlertEmail
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Middle Alert" +
				"\nTextType:" + (Main.settings.emailTextType.equals("hybrid") ? "text/html" : Main.settings.emailTextType) + "\n" +
				((Main.settings.emailTextType.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	private void initComponents() {
		key_moves_audioAlertPanel = new AlertsPanel();
		odds_watch_audioAlertPanel = new AlertsPanel();
		middle_alert_audioAlertPanel = new AlertsPanel();

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(key_moves_audioAlertPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(odds_watch_audioAlertPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(middle_alert_audioAlertPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  )
			.addContainerGap(446, Short.MAX_VALUE)
        )
        );
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(key_moves_audioAlertPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(odds_watch_audioAlertPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(middle_alert_audioAlertPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(91, Short.MAX_VALUE)
        )
        );
	}
}
