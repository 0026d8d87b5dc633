/*
 * Alert tab for three alerts, key moves, odds watch and middle alert, each shown by its own
 * AlertsPanel. loadSettings copies the stored sound and email options into the panels,
 * saveSettings copies the panel controls back and persists them, and playTestSound plays whatever
 * sound a panel currently selects. The on… methods are the alert handlers: they read the stored
 * settings, not the panels, so they follow only what was last saved. Each handler may play a sound
 * and may queue an email request with the lines server, with each step checked independently.
 */
package setup.alerts;

import com.valrofen.util.PlayWave;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import zentavan.LinesServer;
import zentavan.Main;

public class OtherPanel extends AlertsTab {
	private AlertsPanel key_moves_audioAlertPanel;
	private AlertsPanel middle_alert_audioAlertPanel;
	private AlertsPanel odds_watch_audioAlertPanel;

	public OtherPanel() {
		initComponents();

		// These names are the exact strings playTestSound compares against to pick a panel.
		key_moves_audioAlertPanel.setAlertInfo("Key Moves", this, Main.session.showEmail, false);
		odds_watch_audioAlertPanel.setAlertInfo("Odds Watch", this, Main.session.showEmail, false);
		middle_alert_audioAlertPanel.setAlertInfo("Middle Alert", this, Main.session.showEmail, false);
	}

	public void loadSettings() {
		// The second AlertSettings value is fixed at true, and saveSettings reads no popup box;
		// PitchingChangesPanel passes a stored popup flag in that position instead.
		key_moves_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.emailKeyMoves, true,
				Main.settings.soundKeyMoves,
				Main.settings.soundKeyMovesDefault,
				Main.settings.soundKeyMovesFile));
		odds_watch_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.emailOddsWatch, true,
				Main.settings.soundOddsWatch,
				Main.settings.soundOddsWatchDefault,
				Main.settings.soundOddsWatchFile));
		middle_alert_audioAlertPanel.applySettings(
			new AlertSettings(Main.settings.emailMiddle, true,
				Main.settings.soundMiddle, 
				Main.settings.soundMiddleDefault, 
				Main.settings.soundMiddleFile));
    }

	@Override
	public void playTestSound(String name) {
		// Anything that does not match the first two names is handled as the middle alert.
		if (name.equals("Key Moves")) {
			// Reads the panel's current controls rather than the stored settings, so a sound can
			// be tried before it is saved.
			if (key_moves_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected()) {
				new PlayWave("/resources/key_moves.wav").start();
            } else {
				// The path is trimmed the same way saveSettings trims it, so the test plays the
				// file that would be stored.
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
		// Each alert stores four values; file paths are trimmed so loadSettings and the handlers
		// get them without surrounding spaces.
		Main.settings.soundKeyMoves = key_moves_audioAlertPanel.getPlayAlertCheckBox().isSelected();		  
		Main.settings.soundKeyMovesDefault = key_moves_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();		  
		Main.settings.soundKeyMovesFile = key_moves_audioAlertPanel.getAudioFileTextField().getText().trim();		  
		Main.settings.emailKeyMoves = key_moves_audioAlertPanel.getEmailCheckBox().isSelected();

		Main.settings.soundOddsWatch = odds_watch_audioAlertPanel.getPlayAlertCheckBox().isSelected();		  
		Main.settings.soundOddsWatchDefault = odds_watch_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();		  
		Main.settings.soundOddsWatchFile = odds_watch_audioAlertPanel.getAudioFileTextField().getText().trim();		  
		Main.settings.emailOddsWatch = odds_watch_audioAlertPanel.getEmailCheckBox().isSelected();

		Main.settings.soundMiddle = middle_alert_audioAlertPanel.getPlayAlertCheckBox().isSelected();		  
		Main.settings.soundMiddleDefault = middle_alert_audioAlertPanel.getUseDefaultSoundRadioButton().isSelected();		  
		Main.settings.soundMiddleFile = middle_alert_audioAlertPanel.getAudioFileTextField().getText().trim();		  
		Main.settings.emailMiddle = middle_alert_audioAlertPanel.getEmailCheckBox().isSelected();

		// Called once after all twelve fields are set, then data_changed is cleared to mark the
		// tab as saved.
		Main.settings.saveSounds();
		data_changed = false;
	}

	/**
	 * Uses only stored settings, so panel edits take effect after saveSettings; sound and email
	 * are decided separately, so either, both or neither may happen.
	 */
	public void onKeyMoves(String alert_text) {
		if (Main.settings.soundKeyMoves) {
			if (Main.settings.soundKeyMovesDefault) {
				new PlayWave("/resources/key_moves.wav").start();
			} else {
				new PlayWave(Main.settings.soundKeyMovesFile, false).start();
			}
		}

		// Email needs the session to allow it, this alert's flag, and a non-null, non-empty
		// address; the null test comes first so a missing address skips the email instead of
		// throwing.
		if (Main.session.showEmail
			&& Main.settings.emailKeyMoves
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			// Builds a tagged text block, one header per line, and queues it for the lines server
			// to send. A "hybrid" format is declared as text/html; any format containing "html"
			// keeps the markup, and others pass the text through stripHtmlStyles, e.g.
			// "text/plain" is sent with styles stripped.
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Key-Move Alert" +
				"\nTextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n" +
				((Main.settings.emailFormat.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	/**
	 * Same sound-then-email flow as onKeyMoves, using the odds-watch flags, default sound and
	 * subject.
	 */
	public void onOddsWatch(String alert_text) {
		if (Main.settings.soundOddsWatch) {
			if (Main.settings.soundOddsWatchDefault) {
				new PlayWave("/resources/odds_watch.wav").start();
				} else {
				new PlayWave(Main.settings.soundOddsWatchFile, false).start();
				}
			}

		if (Main.session.showEmail
			&& Main.settings.emailOddsWatch
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Odds-Watch Alert" +
				"\nTextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n" +
				((Main.settings.emailFormat.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	/**
	 * Same sound-then-email flow as onKeyMoves, using the middle-alert flags, default sound and
	 * subject.
	 */
	public void onMiddleAlert(String alert_text) {
		if (Main.settings.soundMiddle) {
			if (Main.settings.soundMiddleDefault) {
				new PlayWave("/resources/middle_alert.wav").start();
            } else {
				new PlayWave(Main.settings.soundMiddleFile, false).start();
				}
			}

		if (Main.session.showEmail
			&& Main.settings.emailMiddle
			&& Main.settings.emailAddress != null
			&& Main.settings.emailAddress.length() > 0) {
			String body = "<SendEmail>\nTo:" + Main.settings.emailAddress + "\nFromEmail:" + "support@zentavan.example" + "\nFromName:" + "Odds Client Support" +
				"\nSubject:" + "OC4 Middle Alert" +
				"\nTextType:" + (Main.settings.emailFormat.equals("hybrid") ? "text/html" : Main.settings.emailFormat) + "\n" +
				((Main.settings.emailFormat.contains("html")) ? alert_text : stripHtmlStyles(alert_text)) + "\n</SendEmail>\n";

			Main.linesServer.queueMessage(body, LinesServer.States.NORMAL);
			}
		}

	/**
	 * Stacks the three alert panels vertically at their preferred sizes, in key moves, odds watch,
	 * middle alert order.
	 */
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
