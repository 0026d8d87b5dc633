/*
 * Edits the cell, row and column highlight colors and the started-games flag in a Swing panel
 * inside SetupColorsFrame. Each area has an opaque preview label whose own background and
 * foreground hold the pending colors; the chooser and Default handlers change only those labels,
 * so nothing reaches the settings until saveColors reads them back. The constructor builds the
 * components and then loads the current values from Main.session through refreshColors. Apply
 * calls saveColors, which passes all six colors and the checkbox to
 * Main.settings.setHighlightColors and then calls SportFrame.refreshAllFrames; Save does the same
 * and hides the frame, while Cancel reloads the labels from Main.session before hiding it.
 */
package setup.colors;

import drawtab.SportFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import zentavan.Main;
import zentavan.UiFonts;

public class HighlightPanel
	extends JPanel
{

	/**
	 * Owning window; Save and Cancel hide it with setVisible(false) rather than disposing it, so
	 * the labels keep whatever they hold between showings.
	 */
	SetupColorsFrame parent;
	private JButton apply_Button;
	private JButton cancel_Button;
	private JButton cell_highlight_background_Button;
	/**
	 * The three color labels double as the edit buffer: their background and foreground are
	 * exactly the values saveColors writes, so any change to a label's colors is a pending
	 * setting.
	 */
	private JLabel cell_highlight_color_Label;
	private JButton cell_highlight_default_Button;
	private JButton cell_highlight_foreground_Button;
	private JButton column_highlight_background_Button;
	private JLabel column_highlight_color_Label;
	private JButton column_highlight_default_Button;
	private JButton column_highlight_foreground_Button;
	private JButton help_Button;
	/**
	 * Holds the pending started-games flag; saveColors reads it and refreshColors resets it from
	 * Main.session.
	 */
	private JCheckBox highlight_started_games_CheckBox;
	/**
	 * jPanel1, jPanel2 and jPanel3 each hold one preview label with its three buttons; linkSize at
	 * the end of buildUi gives them equal height.
	 */
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JButton row_highlight_background_Button;
	private JLabel row_highlight_color_Label;
	private JButton row_highlight_default_Button;
	private JButton row_highlight_foreground_Button;
	private JButton save_Button;

	//----------------------------------------------------------------------------

	public HighlightPanel (final SetupColorsFrame parent) {
		this.parent = parent;
		// buildUi creates every label and the checkbox that refreshColors dereferences, so it must
		// run first or the constructor throws NullPointerException.
		buildUi ();
		refreshColors ();
	}

	//----------------------------------------------------------------------------

	public void refreshColors () {

		// The labels take Main.settings.font, replacing the UiFonts.plainFont set in buildUi, so
		// the sample text is drawn in that font.
		cell_highlight_color_Label.setFont (Main.settings.font);
		row_highlight_color_Label.setFont (Main.settings.font);
		column_highlight_color_Label.setFont (Main.settings.font);

		cell_highlight_color_Label.setBackground (Main.session.cellHighlightBackground);
		cell_highlight_color_Label.setForeground (Main.session.cellHighlightForeground);
		row_highlight_color_Label.setBackground (Main.session.rowHighlightBackground);
		row_highlight_color_Label.setForeground (Main.session.rowHighlightForeground);
		column_highlight_color_Label.setBackground (Main.session.columnHighlightBackground);
		column_highlight_color_Label.setForeground (Main.session.columnHighlightForeground);

		highlight_started_games_CheckBox.setSelected (Main.session.highlightStartedGames);
	}

	//----------------------------------------------------------------------------

	private void saveColors () {
		// Argument order is cell, row, column, each as background then foreground, then the
		// checkbox; swapping a pair would store one area's colors under another.
		Main.settings.setHighlightColors (
			cell_highlight_color_Label.getBackground (), cell_highlight_color_Label.getForeground (),
			row_highlight_color_Label.getBackground (), row_highlight_color_Label.getForeground (),
			column_highlight_color_Label.getBackground (), column_highlight_color_Label.getForeground (),
			highlight_started_games_CheckBox.isSelected ());
		// Called only after the new values are handed to the settings, so the refresh runs with
		// them.
		SportFrame.refreshAllFrames ();
	}

	//----------------------------------------------------------------------------

	@SuppressWarnings ("unchecked")
	private void buildUi () {

		save_Button = new javax.swing.JButton ();
		cancel_Button = new javax.swing.JButton ();
		apply_Button = new javax.swing.JButton ();
		help_Button = new javax.swing.JButton ();
		jPanel1 = new javax.swing.JPanel ();
		cell_highlight_color_Label = new javax.swing.JLabel ();
		cell_highlight_background_Button = new javax.swing.JButton ();
		cell_highlight_foreground_Button = new javax.swing.JButton ();
		cell_highlight_default_Button = new javax.swing.JButton ();
		jPanel2 = new javax.swing.JPanel ();
		row_highlight_color_Label = new javax.swing.JLabel ();
		row_highlight_background_Button = new javax.swing.JButton ();
		row_highlight_foreground_Button = new javax.swing.JButton ();
		row_highlight_default_Button = new javax.swing.JButton ();
		jPanel3 = new javax.swing.JPanel ();
		column_highlight_color_Label = new javax.swing.JLabel ();
		column_highlight_background_Button = new javax.swing.JButton ();
		column_highlight_foreground_Button = new javax.swing.JButton ();
		column_highlight_default_Button = new javax.swing.JButton ();
		highlight_started_games_CheckBox = new javax.swing.JCheckBox ();

		save_Button.setFont (UiFonts.plainFont ());
		save_Button.setText ("Save");
		save_Button.addActionListener (new HighlightSaveAndCloseHandler (this));

		cancel_Button.setFont (UiFonts.plainFont ());
		cancel_Button.setText ("Cancel");
		cancel_Button.addActionListener (new CancelListener (this));

		apply_Button.setFont (UiFonts.plainFont ());
		apply_Button.setText ("Apply");
		apply_Button.addActionListener (new ApplyListener (this));

		help_Button.setFont (UiFonts.plainFont ());
		help_Button.setText ("Help");
		help_Button.addActionListener (new HelpListener (this));

		// Starts as white text on red with a black border; setOpaque(true) is needed for a JLabel
		// to paint its background at all, and without it the chosen background colors would never
		// be visible.
		cell_highlight_color_Label.setBackground (new java.awt.Color (255, 0, 0));
		cell_highlight_color_Label.setFont (UiFonts.plainFont ());
		cell_highlight_color_Label.setForeground (new java.awt.Color (255, 255, 255));
		cell_highlight_color_Label.setHorizontalAlignment (SwingConstants.CENTER);
		cell_highlight_color_Label.setText ("Default Cell Highlight Color");
		cell_highlight_color_Label.setBorder (BorderFactory.createLineBorder (new java.awt.Color (0, 0, 0)));
		cell_highlight_color_Label.setOpaque (true);

		cell_highlight_background_Button.setFont (UiFonts.plainFont ());
		cell_highlight_background_Button.setText ("Background color...");
		cell_highlight_background_Button.addActionListener (new CellBackgroundListener (this));

		cell_highlight_foreground_Button.setFont (UiFonts.plainFont ());
		cell_highlight_foreground_Button.setText ("Font color...");
		cell_highlight_foreground_Button.addActionListener (new CellForegroundListener (this));

		cell_highlight_default_Button.setFont (UiFonts.plainFont ());
		cell_highlight_default_Button.setText ("Default");
		cell_highlight_default_Button.addActionListener (new CellDefaultListener (this));

		GroupLayout jPanel1Layout = new GroupLayout (jPanel1);
		jPanel1.setLayout (jPanel1Layout);
		// Cell row: the background button starts at x = 210 (the 200-pixel label plus 10), the
		// font button at 210 + 133 = 343, and Default after whichever of those two ends further
		// right, all in one row beside the label.
		jPanel1Layout.setHorizontalGroup (
			jPanel1Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (jPanel1Layout.createSequentialGroup ()
						.addGroup (jPanel1Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
								.addComponent (cell_highlight_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addGroup (jPanel1Layout.createSequentialGroup ()
										.addGap (210, 210, 210)
										.addGroup (jPanel1Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
												.addGroup (jPanel1Layout.createSequentialGroup ()
														.addGap (133, 133, 133)
														.addComponent (cell_highlight_foreground_Button))
												.addComponent (cell_highlight_background_Button))
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addComponent (cell_highlight_default_Button)))
						.addContainerGap (73, Short.MAX_VALUE))
		);
		// The label fills the full row height, while the buttons sit at the top with any spare
		// height below them.
		jPanel1Layout.setVerticalGroup (
			jPanel1Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addComponent (cell_highlight_color_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup (jPanel1Layout.createSequentialGroup ()
						.addGroup (jPanel1Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
								.addGroup (jPanel1Layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
										.addComponent (cell_highlight_foreground_Button)
										.addComponent (cell_highlight_default_Button))
								.addComponent (cell_highlight_background_Button))
						.addGap (0, 0, Short.MAX_VALUE))
		);

		row_highlight_color_Label.setBackground (new java.awt.Color (255, 0, 0));
		row_highlight_color_Label.setFont (UiFonts.plainFont ());
		row_highlight_color_Label.setForeground (new java.awt.Color (255, 255, 255));
		row_highlight_color_Label.setHorizontalAlignment (SwingConstants.CENTER);
		row_highlight_color_Label.setText ("Default Row Hightlight Color");
		row_highlight_color_Label.setBorder (BorderFactory.createLineBorder (new java.awt.Color (0, 0, 0)));
		row_highlight_color_Label.setOpaque (true);

		row_highlight_background_Button.setFont (UiFonts.plainFont ());
		row_highlight_background_Button.setText ("Background color...");
		row_highlight_background_Button.addActionListener (new RowBackgroundListener (this));

		row_highlight_foreground_Button.setFont (UiFonts.plainFont ());
		row_highlight_foreground_Button.setText ("Font color...");
		row_highlight_foreground_Button.addActionListener (new RowForegroundListener (this));

		row_highlight_default_Button.setFont (UiFonts.plainFont ());
		row_highlight_default_Button.setText ("Default");
		row_highlight_default_Button.addActionListener (new HighlightResetRowColorsHandler (this));

		GroupLayout jPanel2Layout = new GroupLayout (jPanel2);
		jPanel2.setLayout (jPanel2Layout);
		// Row and column rows place their buttons in sequence 10 pixels after the 200-pixel label,
		// ending with a trailing gap of preferred size 73.
		jPanel2Layout.setHorizontalGroup (
			jPanel2Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (jPanel2Layout.createSequentialGroup ()
						.addComponent (row_highlight_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
						.addGap (10, 10, 10)
						.addComponent (row_highlight_background_Button)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent (row_highlight_foreground_Button)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent (row_highlight_default_Button)
						.addContainerGap (73, Short.MAX_VALUE))
		);
		// The non-resizable parallel group fixes its height at the tallest preferred height, and
		// every member stretches to it, so the label and its three buttons share one height.
		jPanel2Layout.setVerticalGroup (
			jPanel2Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (jPanel2Layout.createSequentialGroup ()
						.addGroup (jPanel2Layout.createParallelGroup (GroupLayout.Alignment.LEADING, false)
								.addComponent (row_highlight_foreground_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent (row_highlight_background_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent (row_highlight_default_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent (row_highlight_color_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGap (0, 0, Short.MAX_VALUE))
		);

		column_highlight_color_Label.setBackground (new java.awt.Color (255, 0, 0));
		column_highlight_color_Label.setFont (UiFonts.plainFont ());
		column_highlight_color_Label.setForeground (new java.awt.Color (255, 255, 255));
		column_highlight_color_Label.setHorizontalAlignment (SwingConstants.CENTER);
		column_highlight_color_Label.setText ("Default Column Highlight Color");
		column_highlight_color_Label.setBorder (BorderFactory.createLineBorder (new java.awt.Color (0, 0, 0)));
		column_highlight_color_Label.setOpaque (true);

		column_highlight_background_Button.setFont (UiFonts.plainFont ());
		column_highlight_background_Button.setText ("Background color...");
		column_highlight_background_Button.addActionListener (new HighlightChooseColumnBackgroundHandler (this));

		column_highlight_foreground_Button.setFont (UiFonts.plainFont ());
		column_highlight_foreground_Button.setText ("Font color...");
		column_highlight_foreground_Button.addActionListener (new ColumnForegroundListener (this));

		column_highlight_default_Button.setFont (UiFonts.plainFont ());
		column_highlight_default_Button.setText ("Default");
		column_highlight_default_Button.addActionListener (new ColumnDefaultListener (this));

		GroupLayout jPanel3Layout = new GroupLayout (jPanel3);
		jPanel3.setLayout (jPanel3Layout);
		jPanel3Layout.setHorizontalGroup (
			jPanel3Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (jPanel3Layout.createSequentialGroup ()
						.addComponent (column_highlight_color_Label, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
						.addGap (10, 10, 10)
						.addComponent (column_highlight_background_Button)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent (column_highlight_foreground_Button)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
						.addComponent (column_highlight_default_Button)
						.addContainerGap (73, Short.MAX_VALUE))
		);
		// As in the cell row, the label spans the whole height and the three buttons are
		// top-aligned.
		jPanel3Layout.setVerticalGroup (
			jPanel3Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addComponent (column_highlight_color_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup (jPanel3Layout.createSequentialGroup ()
						.addGroup (jPanel3Layout.createParallelGroup (GroupLayout.Alignment.LEADING)
								.addComponent (column_highlight_foreground_Button)
								.addComponent (column_highlight_background_Button)
								.addComponent (column_highlight_default_Button))
						.addGap (0, 0, Short.MAX_VALUE))
		);

		highlight_started_games_CheckBox.setFont (UiFonts.plainFont ());
		highlight_started_games_CheckBox.setText ("Highlight started games");

		GroupLayout layout = new GroupLayout (this);
		this.setLayout (layout);
		// The button row is trailing-aligned behind a gap of 0 to unbounded, so it stays against
		// the right edge, while the three row panels stretch to the full width.
		layout.setHorizontalGroup (
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (layout.createSequentialGroup ()
						.addContainerGap ()
						.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING)
								.addGroup (layout.createSequentialGroup ()
										.addComponent (highlight_started_games_CheckBox)
										.addGap (0, 0, Short.MAX_VALUE))
								.addGroup (GroupLayout.Alignment.TRAILING, layout.createSequentialGroup ()
										.addGap (0, 0, Short.MAX_VALUE)
										.addComponent (help_Button)
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addComponent (apply_Button)
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addComponent (save_Button)
										.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
										.addComponent (cancel_Button))
								.addComponent (jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent (jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent (jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap ())
		);
		// The 45-pixel stretchable gap above the buttons takes up extra height, keeping the button
		// row at the bottom and the color rows at the top.
		layout.setVerticalGroup (
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addGroup (layout.createSequentialGroup ()
						.addContainerGap ()
						.addComponent (jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent (jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent (jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap (18, 18, 18)
						.addComponent (highlight_started_games_CheckBox)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, 45, Short.MAX_VALUE)
						.addGroup (layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
								.addComponent (cancel_Button)
								.addComponent (save_Button)
								.addComponent (apply_Button)
								.addComponent (help_Button))
						.addContainerGap ())
		);

		// Gives the three row panels the same height, the largest of their preferred heights, so
		// the rows line up even though their inner layouts differ.
		layout.linkSize (SwingConstants.VERTICAL, new Component[]{jPanel1, jPanel2, jPanel3});

	}

	// Event handlers

	final void chooseRowForeground (ActionEvent event) {
		// JColorChooser.showDialog is modal, starts from the label's current color and returns
		// null when the user cancels; the null check then keeps the previous color.
		final Color color = JColorChooser.showDialog (this, "Row highlight color - Foreground", row_highlight_color_Label.getForeground ());
		if (color != null) {
			row_highlight_color_Label.setForeground (color);
		}
	}

	final void chooseRowBackground (ActionEvent event) {
		// Same pattern for the row background; the color is only previewed on the label until
		// Apply or Save.
		final Color color = JColorChooser.showDialog (this, "Row highlight color - Background", row_highlight_color_Label.getBackground ());
		if (color != null) {
			row_highlight_color_Label.setBackground (color);
		}
	}

	/**
	 * Default changes only the label, to background (255, 255, 153) and black text; the settings
	 * keep the old colors until saveColors runs.
	 */
	final void resetRowColors (ActionEvent event) {
		row_highlight_color_Label.setBackground (new Color (255, 255, 153));
		row_highlight_color_Label.setForeground (new Color (0, 0, 0));
	}

	/**
	 * Same reset for the column label; nothing is stored until Apply or Save.
	 */
	final void resetColumnColors (ActionEvent event) {
		column_highlight_color_Label.setBackground (new Color (255, 255, 153));
		column_highlight_color_Label.setForeground (new Color (0, 0, 0));
	}

	final void chooseColumnBackground (ActionEvent event) {
		// A cancelled chooser returns null and leaves the column background unchanged.
		final Color color = JColorChooser.showDialog (this, "Column highlight color - Background", column_highlight_color_Label.getBackground ());
		if (color != null) {
			column_highlight_color_Label.setBackground (color);
		}
	}

	final void chooseColumnForeground (ActionEvent event) {
		// A cancelled chooser returns null and leaves the column text color unchanged.
		final Color color = JColorChooser.showDialog (this, "Column highlight color - Foreground", column_highlight_color_Label.getForeground ());
		if (color != null) {
			column_highlight_color_Label.setForeground (color);
		}
	}

	final void saveAndClose (ActionEvent event) {
		// Same write as Apply, followed by hiding the owning frame.
		saveColors ();
		parent.setVisible (false);
	}

	final void cancelAndClose (ActionEvent event) {
		// Chooser and Default changes made since loading are lost here, but values already passed
		// to setHighlightColors by Apply are not withdrawn.
		refreshColors (); // Revert to previous colors
		parent.setVisible (false);
	}

	final void chooseCellForeground (ActionEvent event) {
		// A cancelled chooser returns null and leaves the cell text color unchanged.
		final Color color = JColorChooser.showDialog (this, "Cell highlight color - Foreground", cell_highlight_color_Label.getForeground ());
		if (color != null) {
			cell_highlight_color_Label.setForeground (color);
		}
	}

	final void chooseCellBackground (ActionEvent event) {
		// A cancelled chooser returns null and leaves the cell background unchanged.
		final Color color = JColorChooser.showDialog (this, "Cell highlight color - Background", cell_highlight_color_Label.getBackground ());
		if (color != null) {
			cell_highlight_color_Label.setBackground (color);
		}
	}

	/**
	 * Resets only the cell label to background (255, 255, 153) and black text; Cancel would still
	 * reload the stored values.
	 */
	final void resetCellColors (ActionEvent event) {
		cell_highlight_color_Label.setBackground (new Color (255, 255, 153));
		cell_highlight_color_Label.setForeground (new Color (0, 0, 0));
	}

	/**
	 * Stores the pending values and refreshes frames while leaving the window open for further
	 * edits.
	 */
	final void apply (ActionEvent event) {
		saveColors ();
	}

	final void openHelp (ActionEvent event) {

		// URL displayed through default system web browser.
		com.valrofen.util.BrowserLauncher.openURL (Main.session.helpUrl);

	}

}
