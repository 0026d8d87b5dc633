/*
 * Lets the user choose between two header color schemes with a pair of grouped radio buttons
 * backed by the boolean Main.settings.useDbs3HeaderColors. The constructor builds the components
 * and then copies the current setting into the buttons. Apply and Save write the selected button
 * back to the settings and call SportFrame.refreshAllFrames, and Save also hides the owning
 * SetupColorsFrame. Cancel re-reads the setting into the buttons before hiding the frame, so an
 * unsaved choice is not shown when the window appears again.
 */
package setup.colors;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import zentavan.Main;
import zentavan.UiFonts;

/**
 * Header color scheme tab. Its two radio buttons stand for Main.settings.useDbs3HeaderColors being true
 * or false.
 */
public class HeaderPanel
	extends JPanel
{

	/**
	 * Owning window; Save and Cancel only hide it with setVisible(false), so this panel and its
	 * buttons keep their state between showings.
	 */
	SetupColorsFrame parent;
	private javax.swing.JRadioButton DBS3_colors_RadioButton;
	private javax.swing.JRadioButton SO_colors_RadioButton;
	private javax.swing.JButton apply_Button;
	private javax.swing.JButton cancel_Button;
	private javax.swing.ButtonGroup header_colors_buttonGroup;
	private javax.swing.JButton help_Button;
	private javax.swing.JButton save_Button;

	//----------------------------------------------------------------------------

	public HeaderPanel (SetupColorsFrame parent) {
		this.parent = parent;
		// buildUi must run before selectColorScheme, which dereferences the radio buttons it
		// creates; in the reverse order the call would throw NullPointerException.
		buildUi ();
		selectColorScheme ();
	}

	//----------------------------------------------------------------------------

	public void selectColorScheme () {
		if (Main.settings.useDbs3HeaderColors) {
			DBS3_colors_RadioButton.setSelected (true);
		} else {
			SO_colors_RadioButton.setSelected (true);
		}
	}

	//----------------------------------------------------------------------------

	private void saveSettings () {

		// Only the DBS3 button is read: a selected SO button gives false, and so would a state
		// with neither button selected.
		Main.settings.useDbs3HeaderColors = DBS3_colors_RadioButton.isSelected ();

		Main.settings.setUseDbs3HeaderColors (Main.settings.useDbs3HeaderColors);

		// Runs only after the setting has been written, so the frame refresh sees the new value.
		SportFrame.refreshAllFrames ();
	}

	//----------------------------------------------------------------------------

	@SuppressWarnings ("unchecked")
	private void buildUi () {

		header_colors_buttonGroup = new ButtonGroup ();
		save_Button = new javax.swing.JButton ();
		cancel_Button = new javax.swing.JButton ();
		apply_Button = new javax.swing.JButton ();
		help_Button = new javax.swing.JButton ();
		SO_colors_RadioButton = new javax.swing.JRadioButton ();
		DBS3_colors_RadioButton = new javax.swing.JRadioButton ();

		save_Button.setFont (UiFonts.plainFont ());
		save_Button.setText ("Save");
		save_Button.addActionListener (new HeaderSaveAndCloseHandler (this));

		cancel_Button.setFont (UiFonts.plainFont ());
		cancel_Button.setText ("Cancel");
		cancel_Button.addActionListener (new HeaderCancelAndCloseHandler (this));

		apply_Button.setFont (UiFonts.plainFont ());
		apply_Button.setText ("Apply");
		apply_Button.addActionListener (new HeaderApplyHandler (this));

		help_Button.setFont (UiFonts.plainFont ());
		help_Button.setText ("Help");
		help_Button.addActionListener (new HeaderHelpHandler (this));

		// Putting both radio buttons in one ButtonGroup makes them mutually exclusive, which
		// saveSettings relies on when it reads just the DBS3 button.
		header_colors_buttonGroup.add (SO_colors_RadioButton);
		SO_colors_RadioButton.setFont (UiFonts.plainFont ());
		SO_colors_RadioButton.setText ("Original SO colors");

		header_colors_buttonGroup.add (DBS3_colors_RadioButton);
		DBS3_colors_RadioButton.setFont (UiFonts.plainFont ());
		DBS3_colors_RadioButton.setText ("DBS3 colors (with SO colors for default leagues)");

		GroupLayout layout = new GroupLayout (this);
		this.setLayout (layout);
		// The gap before Help (minimum 0, preferred 284, no maximum) pushes the four buttons
		// against the right edge and widens the panel's preferred size by 284 pixels.
		layout.setHorizontalGroup (
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (layout.createSequentialGroup ()
						.addContainerGap ()
						.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING)
								.addGroup (layout.createSequentialGroup ()
										.addGap (0, 284, Short.MAX_VALUE)
										.addComponent (help_Button)
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addComponent (apply_Button)
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addComponent (save_Button)
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addComponent (cancel_Button))
								.addGroup (layout.createSequentialGroup ()
										.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING)
												.addComponent (SO_colors_RadioButton)
												.addComponent (DBS3_colors_RadioButton))
										.addGap (0, 0, Short.MAX_VALUE)))
						.addContainerGap ())
		);
		// The 122-pixel preferred gap, stretchable without limit, keeps the radio buttons at the
		// top and the button row at the bottom as the panel grows.
		layout.setVerticalGroup (
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (layout.createSequentialGroup ()
						.addContainerGap ()
						.addComponent (SO_colors_RadioButton)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent (DBS3_colors_RadioButton)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, 122, Short.MAX_VALUE)
						.addGroup (layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
								.addComponent (cancel_Button)
								.addComponent (save_Button)
								.addComponent (apply_Button)
								.addComponent (help_Button))
						.addContainerGap ())
		);
	}

	// Event handlers

	final void saveAndClose (ActionEvent event) {
		saveSettings ();
		parent.setVisible (false);
	}

	final void cancelAndClose (ActionEvent event) {
		// Reverting must happen before hiding, because the frame is reused when shown again.
		selectColorScheme (); // Revert radio buttons
		parent.setVisible (false);
	}

	/**
	 * Same write as Save, but the window stays open.
	 */
	final void apply (ActionEvent event) {
		saveSettings ();
	}

	final void openHelp (ActionEvent event) {

		// URL displayed through default system web browser.
		com.valrofen.util.BrowserLauncher.openURL (Main.session.helpUrl);

	}

}
