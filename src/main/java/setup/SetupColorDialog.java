/*
 * A modal dialog for picking a foreground and background colour pair, shown live on a sample label
 * that is the dialog's only record of the choice. chooseForegroundColor and chooseBackgroundColor
 * open JColorChooser, and onDefault loads the caller's defaults. onSave sets save and may store
 * the pair as a session highlight default. onCancel and revertOnClose put back the opening
 * colours. Every exit only hides the dialog, so after the modal setVisible returns the caller can
 * read save and the colours through getSampleLabel.
 */
package setup;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import zentavan.Main;

public class SetupColorDialog
	extends JDialog
{
	/**
	 * These are the colours the dialog opened with; onCancel and revertOnClose put them back on
	 * the label.
	 */
	Color old_foreground;
	Color old_background;
	/**
	 * onDefault loads these onto the label; nothing is stored until onSave runs.
	 */
	Color default_foreground;
	Color default_background;
	/**
	 * True only when the constructor gets a non-null change_text; without it, applyChange never
	 * touches the session defaults.
	 */
	boolean change_default = false;
	/**
	 * applyChange compares this with "cell", "row" and "column". Any other value updates none of
	 * the three pairs but still rewrites the settings.
	 */
	String change_text;
	/**
	 * applyChange sets this, and nothing here clears it, so it stays true if the same dialog is
	 * later cancelled.
	 */
	public boolean save = false;

	/** Creates new form SetupColorDialog */

	public SetupColorDialog(Frame frame, String title, Color background, Color foreground,
		Color default_background, Color default_foreground, String change_text)
	{
		super(frame, true);

		// The components must exist before the label and radio buttons below are set.
		initComponents();

		setTitle(title);

		old_foreground = foreground;
		old_background = background;
		this.default_foreground = default_foreground;
		this.default_background = default_background;

		// Replaces the white background that initComponents gives the label.
		color_Label.setForeground(foreground);
		color_Label.setBackground(background);

		if (change_text != null)
		{
			change_default = true;
			this.change_text = change_text;
			// For example, "row" makes this button read "Change this row"; the other button keeps
			// the text "Change default".
			change_this_RadioButton.setText("Change this " + change_text);
		}
		else
		{
			// Without a change_text neither choice is shown, and Change this stays selected from
			// initComponents.
			change_this_RadioButton.setVisible(false);
			change_default_RadioButton.setVisible(false);
		}

		/* Set the position. */

		setLocation(Main.getFrameX(), Main.getFrameY());
	}

	void applyChange()
	{
		save = true;

		// When Change this is selected, only save is set, and the new colours stay on the label
		// for the caller.
		if (change_default && change_default_RadioButton.isSelected())
		{
			if (change_text.equals("cell"))
			{
				Main.session.cellHighlightBackground = color_Label.getBackground();
				Main.session.cellHighlightForeground = color_Label.getForeground();
			}
			else if (change_text.equals("row"))
			{
				Main.session.rowHighlightBackground = color_Label.getBackground();
				Main.session.rowHighlightForeground = color_Label.getForeground();
			}
			else if (change_text.equals("column"))
			{
				Main.session.columnHighlightBackground = color_Label.getBackground();
				Main.session.columnHighlightForeground = color_Label.getForeground();
			}

			// All six session colours and the started-games flag are passed, so the two pairs not
			// edited are written back with their current values.
			Main.settings.setHighlightColors(Main.session.cellHighlightBackground, Main.session.cellHighlightForeground, Main.session.rowHighlightBackground, Main.session.rowHighlightForeground, Main.session.columnHighlightBackground, Main.session.columnHighlightForeground, Main.session.highlightStartedGames);
		}
	}

	/**
		*	This method is called from within the constructor to
		*	initialise the form.
		*/

	private void initComponents()//GEN-BEGIN:initComponents
	{
		change_buttonGroup = new ButtonGroup();
		color_Label = new JLabel();
		game_foreground_Button = new JButton();
		game_background_Button = new JButton();
		save_Button = new JButton();
		cancel_Button = new JButton();
		change_this_RadioButton = new JRadioButton();
		change_default_RadioButton = new JRadioButton();
		default_Button = new JButton();

		// The close box does nothing by itself; the window listener added next handles closing.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new SetupColorWindowCloseListener(this));

		color_Label.setBackground(new Color(255, 255, 255));
		color_Label.setFont(new Font("Arial", 0, 12));
		color_Label.setHorizontalAlignment(SwingConstants.CENTER);
		color_Label.setText("Color");
		color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		// A JLabel is not opaque by default and would not paint its background, so the chosen
		// background would not show without this.
		color_Label.setOpaque(true);

		game_foreground_Button.setText("Font color...");
		game_foreground_Button.addActionListener(new SetupColorFontColorListener(this));

		game_background_Button.setText("Background color...");
		game_background_Button.addActionListener(new SetupColorBackgroundColorListener(this));

		save_Button.setText("Save");
		save_Button.addActionListener(new SetupColorSaveListener(this));

		cancel_Button.setText("Cancel");
		cancel_Button.addActionListener(new SetupColorCancelListener(this));

		change_buttonGroup.add(change_this_RadioButton);
		// Change this is the default choice, so saving alters the shared defaults only when the
		// user picks Change default.
		change_this_RadioButton.setSelected(true);
		change_this_RadioButton.setText("Change this");

		change_buttonGroup.add(change_default_RadioButton);
		change_default_RadioButton.setText("Change default");

		default_Button.setText("Default");
		default_Button.addActionListener(new SetupColorDefaultListener(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The sample label is fixed at 45 pixels wide, with an 18-pixel gap before the colour
		// buttons. Save and Cancel align to the trailing edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(change_this_RadioButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(change_default_RadioButton))
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addGroup(layout.createSequentialGroup()
							.addComponent(save_Button)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(cancel_Button))
						.addGroup(layout.createSequentialGroup()
							.addComponent(color_Label, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
							.addGap(18, 18, 18)
							.addComponent(game_background_Button)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(game_foreground_Button)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(default_Button))))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The sample is fixed at 20 pixels high and shares a baseline with the three buttons
		// beside it.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
					.addComponent(game_foreground_Button)
					.addComponent(game_background_Button)
					.addComponent(default_Button))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(layout.createSequentialGroup()
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(change_this_RadioButton)
							.addComponent(change_default_RadioButton))
						.addContainerGap(36, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cancel_Button)
							.addComponent(save_Button))
						.addContainerGap())))
		);
		pack();
	}//GEN-END:initComponents

	private void chooseForegroundColor(ActionEvent evt)//GEN-FIRST:event_chooseForegroundColor
	{//GEN-HEADEREND:event_chooseForegroundColor
		Color c;

		// JColorChooser.showDialog returns null when the chooser is cancelled, so the label keeps
		// its current colour.
		c = JColorChooser.showDialog(this, "Color - Foreground", color_Label.getForeground());

		if (c != null)
			color_Label.setForeground(c);
	}//GEN-LAST:event_chooseForegroundColor

	final void chooseBackgroundColor(ActionEvent evt)//GEN-FIRST:event_chooseBackgroundColor
	{//GEN-HEADEREND:event_chooseBackgroundColor
		Color c;

		c = JColorChooser.showDialog(this, "Color - Background", color_Label.getBackground());

		if (c != null)
			color_Label.setBackground(c);
	}//GEN-LAST:event_chooseBackgroundColor

	final void onSave(ActionEvent evt)//GEN-FIRST:event_onSave
	{//GEN-HEADEREND:event_onSave
		// applyChange runs before the dialog is hidden, so the session and settings are already
		// updated when the modal show returns.
		applyChange();

		setVisible(false);
	}//GEN-LAST:event_onSave

	final void onCancel(ActionEvent evt)//GEN-FIRST:event_onCancel
	{//GEN-HEADEREND:event_onCancel
		// Puts back the opening colours and leaves save as it was.
		color_Label.setForeground(old_foreground);
		color_Label.setBackground(old_background);

		setVisible(false);
	}//GEN-LAST:event_onCancel

	/**
	 * Its only caller here is fireRevertOnClose, and it does exactly what onCancel does.
	 */
	private void revertOnClose(WindowEvent evt)//GEN-FIRST:event_revertOnClose
	{//GEN-HEADEREND:event_revertOnClose
		color_Label.setForeground(old_foreground);
		color_Label.setBackground(old_background);

		setVisible(false);
	}//GEN-LAST:event_revertOnClose

	/**
	 * Changes only the sample; the defaults become the saved choice only if onSave follows.
	 */
	final void onDefault(ActionEvent evt)//GEN-FIRST:event_onDefault
	{//GEN-HEADEREND:event_onDefault
		color_Label.setForeground(default_foreground);
		color_Label.setBackground(default_background);
	}//GEN-LAST:event_onDefault

	/**
	 * Returns the live label, not a copy. Its colours are the user's last choice, or the opening
	 * ones after a cancel or close.
	 */
	public JLabel getSampleLabel()
	{
		return color_Label;
	}

	// Entry points for the listener classes, which cannot reach the private handlers.

	static void fireRevertOnClose(SetupColorDialog dialog, WindowEvent evt)
	{
		dialog.revertOnClose(evt);
	}

	static void fireChooseForegroundColor(SetupColorDialog dialog, ActionEvent evt)
	{
		dialog.chooseForegroundColor(evt);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton cancel_Button;
	private javax.swing.ButtonGroup change_buttonGroup;
	private javax.swing.JRadioButton change_default_RadioButton;
	private javax.swing.JRadioButton change_this_RadioButton;
	private javax.swing.JLabel color_Label;
	private javax.swing.JButton default_Button;
	private javax.swing.JButton game_background_Button;
	private javax.swing.JButton game_foreground_Button;
	private javax.swing.JButton save_Button;
	// End of variables declaration//GEN-END:variables

}
