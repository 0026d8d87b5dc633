/*
 * Lets the user choose three minute thresholds and four background/foreground color pairs for
 * changes grouped by how long ago they were received, all kept in the shared Main.settings. The
 * constructor builds the widgets in initComponents and then calls loadSettings, which turns the
 * stored changeTimes back into combo-box indexes and copies changeColors into four preview labels.
 * Clicking a palette swatch or an Other box changes only a preview label. Nothing reaches
 * Main.settings until Apply or Save runs applySettings, which checks the times and then writes
 * times and colors back. Cancel reloads from the settings and hides the parent frame.
 */
package setup.colors;

import drawtab.SportFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import zentavan.Main;
import zentavan.UiFonts;

import setup.SetupColorDialog;

/**
 * The class keeps no separate copy of the settings: the combo boxes and preview labels are the
 * edit buffer. Their state between loadSettings and a successful applySettings is the only pending
 * change, and it is lost when onCancel reloads.
 */
public class LineChangesPanel extends JPanel
{
	/**
	 * Owning frame, set once in the constructor. Save and Cancel hide it, and each Other color
	 * dialog is opened with it as owner.
	 */
	SetupColorsFrame parent;

	public LineChangesPanel(SetupColorsFrame parent)
	{
		this.parent = parent;
		// initComponents must run first because loadSettings dereferences the combo boxes and
		// color labels it creates. Swapping these two calls would throw a NullPointerException on
		// the first combo box access.
		initComponents();
		loadSettings();
	}

	/**
	 * Copies Main.settings into the widgets, and onCancel calls it again to discard unapplied
	 * edits. Each stored time is a millisecond value offset by changeTimeBase. Subtracting the
	 * base and dividing by 1000 gives seconds: a stored base + 120000 becomes 120 and selects
	 * index 3, the "2.0" entry.
	 */
	public void loadSettings()
	{	
		int[] secs = new int[3];

		// Integer division drops leftover milliseconds, so a stored offset of 90500 ms still reads
		// as 90 seconds and matches the 1.5-minute case.
		secs[0] = (Main.settings.changeTimes[0] - Main.settings.changeTimeBase) / 1000;
		secs[1] = (Main.settings.changeTimes[1] - Main.settings.changeTimeBase) / 1000;
		secs[2] = (Main.settings.changeTimes[2] - Main.settings.changeTimeBase) / 1000;

		// List entries 0 to 4 are the half-minute steps 0.5 to 2.5. They match exactly on 30, 60,
		// 90, 120 and 150 seconds, and every other value falls to the default branch.
		switch(secs[0])
		{
			case 30:
				time1_ComboBox.setSelectedIndex(0);
				break;

			case 60:
				time1_ComboBox.setSelectedIndex(1);
				break;

			case 90:
				time1_ComboBox.setSelectedIndex(2);
				break;

			case 120:
				time1_ComboBox.setSelectedIndex(3);
				break;

			case 150:
				time1_ComboBox.setSelectedIndex(4);
				break;

			// Values in the default branch are truncated to whole minutes. For example, 210
			// seconds gives 3 + 2 = 5, the "3.0" entry, and 900 gives 17, the last entry. Anything
			// above 959 seconds would index past the 18 entries, where setSelectedIndex throws
			// IllegalArgumentException. Values written by applySettings never exceed 900.
			default:
				// from 3.0 on the list steps in whole minutes, so the index is minutes + 2
				time1_ComboBox.setSelectedIndex((secs[0] / 60) + 2);
				break;
		}

		// Same mapping for the second threshold. For example, 300 seconds misses every case and
		// gives 300 / 60 + 2 = 7, the "5.0" entry.
		switch(secs[1])
		{
			case 30:
				time2_ComboBox.setSelectedIndex(0);
				break;

			case 60:
				time2_ComboBox.setSelectedIndex(1);
				break;

			case 90:
				time2_ComboBox.setSelectedIndex(2);
				break;

			case 120:
				time2_ComboBox.setSelectedIndex(3);
				break;

			case 150:
				time2_ComboBox.setSelectedIndex(4);
				break;

			default:
				// from 3.0 on the list steps in whole minutes, so the index is minutes + 2
				time2_ComboBox.setSelectedIndex((secs[1] / 60) + 2);
				break;
		}

		// Same mapping for the third and largest threshold. Because applySettings caps it at 900
		// seconds, this switch at most selects index 17.
		switch(secs[2])
		{
			case 30:
				time3_ComboBox.setSelectedIndex(0);
				break;

			case 60:
				time3_ComboBox.setSelectedIndex(1);
				break;

			case 90:
				time3_ComboBox.setSelectedIndex(2);
				break;

			case 120:
				time3_ComboBox.setSelectedIndex(3);
				break;

			case 150:
				time3_ComboBox.setSelectedIndex(4);
				break;

			default:
				// from 3.0 on the list steps in whole minutes, so the index is minutes + 2
				time3_ComboBox.setSelectedIndex((secs[2] / 60) + 2);
				break;
		}

		// The three text labels repeat the chosen thresholds as the lower bounds of the rows below
		// them: "Changes received X to:" twice, then "More than: X". They are set directly here so
		// they match the selection as soon as a load finishes.
		time1_Label.setText((String) time1_ComboBox.getSelectedItem());
		time2_Label.setText((String) time2_ComboBox.getSelectedItem());
		time3_Label.setText((String) time3_ComboBox.getSelectedItem());

		// Each changeColors row holds a background at [0] and a foreground at [1]. Rows 0 to 2
		// belong to the three thresholds and row 3 to the More than row. The preview labels carry
		// these pairs until applySettings copies them back in the same layout.
		time1_color_Label.setBackground(Main.settings.changeColors[0][0]);
		time1_color_Label.setForeground(Main.settings.changeColors[0][1]);

		time2_color_Label.setBackground(Main.settings.changeColors[1][0]);
		time2_color_Label.setForeground(Main.settings.changeColors[1][1]);

		time3_color_Label.setBackground(Main.settings.changeColors[2][0]);
		time3_color_Label.setForeground(Main.settings.changeColors[2][1]);

		time4_color_Label.setBackground(Main.settings.changeColors[3][0]);
		time4_color_Label.setForeground(Main.settings.changeColors[3][1]);
	}

	/**
	 * Shared by Apply (closeDialog false) and Save (closeDialog true). It reads the three
	 * selections and validates them. Only when every check passes does it write times and colors
	 * into Main.settings. On a failure it shows a message, writes nothing and leaves the frame
	 * open, even for Save.
	 */
	private void applySettings(boolean closeDialog) 
	{
		int[] secs = new int[3];

		// The list strings are minutes, so multiplying by 60 gives seconds: "2.5" becomes 150 and
		// "10.0" becomes 600. The cast to int truncates, which is exact here because every entry
		// is a multiple of half a minute.
		secs[0] = (int) (60F * com.valrofen.util.Utils.parseFloatSafe((String) time1_ComboBox.getSelectedItem()));
		secs[1] = (int) (60F * com.valrofen.util.Utils.parseFloatSafe((String) time2_ComboBox.getSelectedItem()));
		secs[2] = (int) (60F * com.valrofen.util.Utils.parseFloatSafe((String) time3_ComboBox.getSelectedItem()));

		// Checks run in order and only the first failure is reported. Only a strictly smaller
		// later time is rejected, so equal neighboring thresholds pass. For example, choosing 5.0,
		// 2.0, 10.0 gives 300, 120, 600 and stops at this first test.
		if (secs[1] < secs[0])
		{
			JOptionPane.showMessageDialog(this, "The second time must be greater than the first time.");
		}
		else if (secs[2] < secs[1])
		{
			JOptionPane.showMessageDialog(this, "The third time must be greater than the second time.");			
		}
		else if (secs[2] > 900) // 15 minutes
		{
			// The 900-second cap keeps every stored threshold inside the list that loadSettings
			// maps back onto. The first two times are already no larger than the third once the
			// earlier checks pass.
			JOptionPane.showMessageDialog(this, "The third time cannot be greater than 15 minutes.");						
		}
		else
		{
			// Converts back to the stored form, milliseconds plus changeTimeBase, the inverse of
			// loadSettings. For example, 120 seconds becomes changeTimeBase + 120000.
			Main.settings.changeTimes[0] = secs[0] * 1000 + Main.settings.changeTimeBase;
			Main.settings.changeTimes[1] = secs[1] * 1000 + Main.settings.changeTimeBase;
			Main.settings.changeTimes[2] = secs[2] * 1000 + Main.settings.changeTimeBase;

			// The preview labels' current background and foreground become the four color pairs,
			// in the same [row][0 background, 1 foreground] layout that loadSettings reads.
			Main.settings.changeColors[0][0] = time1_color_Label.getBackground();
			Main.settings.changeColors[0][1] = time1_color_Label.getForeground();
			Main.settings.changeColors[1][0] = time2_color_Label.getBackground();
			Main.settings.changeColors[1][1] = time2_color_Label.getForeground();
			Main.settings.changeColors[2][0] = time3_color_Label.getBackground();
			Main.settings.changeColors[2][1] = time3_color_Label.getForeground();
			Main.settings.changeColors[3][0] = time4_color_Label.getBackground();
			Main.settings.changeColors[3][1] = time4_color_Label.getForeground();

			// Colors are saved and frames refreshed only after every field has been written, so
			// both steps run against the new changeTimes and changeColors together.
			Main.settings.saveChangeColors();
			SportFrame.refreshAllFrames();
			// Hiding comes last, only after a successful write. Apply passes false and leaves the
			// frame open for further edits.
			if (closeDialog) parent.setVisible(false);
		}
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any is configured or laid out, because the layout groups
        // at the end refer to all of them.
        orange_color1_Label = new JLabel();
        red_color2_Label = new JLabel();
        blue_color1_Label = new JLabel();
        purple_color1_Label = new JLabel();
        yellow_color3_Label = new JLabel();
        red_color3_Label = new JLabel();
        yellow_color2_Label = new JLabel();
        blue_color3_Label = new JLabel();
        blue_color2_Label = new JLabel();
        green_color3_Label = new JLabel();
        green_color2_Label = new JLabel();
        time1_Label = new JLabel();
        time2_Label = new JLabel();
        time3_Label = new JLabel();
        jLabel7 = new JLabel();
        time_unit4_Label = new JLabel();
        time1_color_Label = new JLabel();
        time2_color_Label = new JLabel();
        time3_color_Label = new JLabel();
        red_color1_Label = new JLabel();
        green_color1_Label = new JLabel();
        yellow_color1_Label = new JLabel();
        jLabel8 = new JLabel();
        jLabel6 = new JLabel();
        jLabel4 = new JLabel();
        time3_ComboBox = new JComboBox<>();
        time_unit1_Label = new JLabel();
        time2_ComboBox = new JComboBox<>();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        jLabel1 = new JLabel();
        time_unit3_Label = new JLabel();
        time_unit2_Label = new JLabel();
        other_color3_Label = new JLabel();
        other_color4_Label = new JLabel();
        other_color1_Label = new JLabel();
        other_color2_Label = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        black_color4_Label = new JLabel();
        time4_color_Label = new JLabel();
        purple_color3_Label = new JLabel();
        purple_color2_Label = new JLabel();
        orange_color3_Label = new JLabel();
        orange_color2_Label = new JLabel();
        jLabel2 = new JLabel();
        time1_ComboBox = new JComboBox<>();
        white_color4_Label = new JLabel();
        save_Button = new JButton();
        cancel_Button = new JButton();
        apply_Button = new JButton();
        help_Button = new JButton();

        // Palette swatch: a bordered, opaque JLabel whose text is a single space. setOpaque(true)
        // is what makes Swing paint the background, since JLabel is transparent by default. Each
        // swatch's listener forwards clicks to its own handler, which copies one colorPalette
        // entry into a preview label.
        orange_color1_Label.setBackground(new Color(255, 102, 0));
        orange_color1_Label.setFont(UiFonts.plainFont());
        orange_color1_Label.setForeground(new Color(255, 255, 255));
        orange_color1_Label.setText(" ");
        orange_color1_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        orange_color1_Label.setOpaque(true);
        orange_color1_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                orange_color1_labelMouseClicked(evt);
            }
        });

        // The digit in a swatch name gives the row it recolors. This one feeds the second-row
        // preview, and the black and white swatches ending in 4 feed the fourth.
        red_color2_Label.setBackground(new Color(153, 0, 0));
        red_color2_Label.setFont(UiFonts.plainFont());
        red_color2_Label.setForeground(new Color(255, 255, 255));
        red_color2_Label.setText(" ");
        red_color2_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        red_color2_Label.setOpaque(true);
        red_color2_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                red_color2_labelMouseClicked(evt);
            }
        });

        blue_color1_Label.setBackground(new Color(0, 51, 255));
        blue_color1_Label.setFont(UiFonts.plainFont());
        blue_color1_Label.setForeground(new Color(255, 255, 255));
        blue_color1_Label.setText(" ");
        blue_color1_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        blue_color1_Label.setOpaque(true);
        blue_color1_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                blue_color1_labelMouseClicked(evt);
            }
        });

        purple_color1_Label.setBackground(new Color(153, 0, 255));
        purple_color1_Label.setFont(UiFonts.plainFont());
        purple_color1_Label.setForeground(new Color(255, 255, 255));
        purple_color1_Label.setText(" ");
        purple_color1_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        purple_color1_Label.setOpaque(true);
        purple_color1_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                purple_color1_labelMouseClicked(evt);
            }
        });

        yellow_color3_Label.setBackground(new Color(255, 255, 0));
        yellow_color3_Label.setFont(UiFonts.plainFont());
        yellow_color3_Label.setForeground(new Color(255, 255, 255));
        yellow_color3_Label.setText(" ");
        yellow_color3_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        yellow_color3_Label.setOpaque(true);
        yellow_color3_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                yellow_color3_labelMouseClicked(evt);
            }
        });

        red_color3_Label.setBackground(new Color(153, 0, 0));
        red_color3_Label.setFont(UiFonts.plainFont());
        red_color3_Label.setForeground(new Color(255, 255, 255));
        red_color3_Label.setText(" ");
        red_color3_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        red_color3_Label.setOpaque(true);
        red_color3_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                red_color3_labelMouseClicked(evt);
            }
        });

        yellow_color2_Label.setBackground(new Color(255, 255, 0));
        yellow_color2_Label.setFont(UiFonts.plainFont());
        yellow_color2_Label.setForeground(new Color(255, 255, 255));
        yellow_color2_Label.setText(" ");
        yellow_color2_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        yellow_color2_Label.setOpaque(true);
        yellow_color2_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                yellow_color2_labelMouseClicked(evt);
            }
        });

        blue_color3_Label.setBackground(new Color(0, 51, 255));
        blue_color3_Label.setFont(UiFonts.plainFont());
        blue_color3_Label.setForeground(new Color(255, 255, 255));
        blue_color3_Label.setText(" ");
        blue_color3_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        blue_color3_Label.setOpaque(true);
        blue_color3_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                blue_color3_labelMouseClicked(evt);
            }
        });

        blue_color2_Label.setBackground(new Color(0, 51, 255));
        blue_color2_Label.setFont(UiFonts.plainFont());
        blue_color2_Label.setForeground(new Color(255, 255, 255));
        blue_color2_Label.setText(" ");
        blue_color2_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        blue_color2_Label.setOpaque(true);
        blue_color2_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                blue_color2_labelMouseClicked(evt);
            }
        });

        green_color3_Label.setBackground(new Color(0, 255, 0));
        green_color3_Label.setFont(UiFonts.plainFont());
        green_color3_Label.setForeground(new Color(255, 255, 255));
        green_color3_Label.setText(" ");
        green_color3_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        green_color3_Label.setOpaque(true);
        green_color3_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                green_color3_labelMouseClicked(evt);
            }
        });

        green_color2_Label.setBackground(new Color(0, 255, 0));
        green_color2_Label.setFont(UiFonts.plainFont());
        green_color2_Label.setForeground(new Color(255, 255, 255));
        green_color2_Label.setText(" ");
        green_color2_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        green_color2_Label.setOpaque(true);
        green_color2_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                green_color2_labelMouseClicked(evt);
            }
        });

        // Placeholder texts. loadSettings overwrites all three with the selected combo entries
        // right after construction.
        time1_Label.setFont(UiFonts.plainFont());
        time1_Label.setText("2.0");

        time2_Label.setFont(UiFonts.plainFont());
        time2_Label.setText("5.0");

        time3_Label.setFont(UiFonts.plainFont());
        time3_Label.setHorizontalAlignment(SwingConstants.CENTER);
        time3_Label.setText("10.0");

        jLabel7.setFont(UiFonts.plainFont());
        jLabel7.setText("More than:");

        time_unit4_Label.setFont(UiFonts.plainFont());
        time_unit4_Label.setText("minutes ago use ->");

        // Preview labels for the four rows. They have no listener and only show the pair chosen
        // through swatches or Other dialogs, and loadSettings replaces the colors set here.
        time1_color_Label.setBackground(new Color(153, 0, 0));
        time1_color_Label.setFont(UiFonts.plainFont());
        time1_color_Label.setForeground(new Color(255, 255, 255));
        time1_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        time1_color_Label.setText("Color");
        time1_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        time1_color_Label.setOpaque(true);

        // No foreground is set for this preview or the next, so until loadSettings runs they use
        // the look and feel's default text color.
        time2_color_Label.setBackground(new Color(255, 255, 0));
        time2_color_Label.setFont(UiFonts.plainFont());
        time2_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        time2_color_Label.setText("Color");
        time2_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        time2_color_Label.setOpaque(true);

        time3_color_Label.setBackground(new Color(0, 255, 0));
        time3_color_Label.setFont(UiFonts.plainFont());
        time3_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        time3_color_Label.setText("Color");
        time3_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        time3_color_Label.setOpaque(true);

        red_color1_Label.setBackground(new Color(153, 0, 0));
        red_color1_Label.setFont(UiFonts.plainFont());
        red_color1_Label.setForeground(new Color(255, 255, 255));
        red_color1_Label.setText(" ");
        red_color1_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        red_color1_Label.setOpaque(true);
        red_color1_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                red_color1_labelMouseClicked(evt);
            }
        });

        green_color1_Label.setBackground(new Color(0, 255, 0));
        green_color1_Label.setFont(UiFonts.plainFont());
        green_color1_Label.setForeground(new Color(255, 255, 255));
        green_color1_Label.setText(" ");
        green_color1_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        green_color1_Label.setOpaque(true);
        green_color1_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                green_color1_labelMouseClicked(evt);
            }
        });

        yellow_color1_Label.setBackground(new Color(255, 255, 0));
        yellow_color1_Label.setFont(UiFonts.plainFont());
        yellow_color1_Label.setForeground(new Color(255, 255, 255));
        yellow_color1_Label.setText(" ");
        yellow_color1_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        yellow_color1_Label.setOpaque(true);
        yellow_color1_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                yellow_color1_labelMouseClicked(evt);
            }
        });

        jLabel8.setFont(UiFonts.plainFont());
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("Colors:");

        jLabel6.setFont(UiFonts.plainFont());
        jLabel6.setText("Changes received");

        jLabel4.setFont(UiFonts.plainFont());
        jLabel4.setText("Changes received");

        time3_ComboBox.setFont(UiFonts.plainFont());
        // All three combo boxes use this 18-entry list. Indices 0 to 4 are 0.5 to 2.5 minutes in
        // half steps, and indices 5 to 17 are 3 to 15 whole minutes. The index arithmetic in
        // loadSettings depends on exactly this order, so any change here must be mirrored there.
        time3_ComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "4.0", "5.0", "6.0", "7.0", "8.0", "9.0", "10.0", "11.0", "12.0", "13.0", "14.0", "15.0"}));
        // Each action event on this box copies its selection into time3_Label, the More than
        // value, before anything is applied.
        time3_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                time3_comboBoxActionPerformed(evt);
            }
        });

        time_unit1_Label.setFont(UiFonts.plainFont());
        time_unit1_Label.setText("minutes ago use ->");

        time2_ComboBox.setFont(UiFonts.plainFont());
        time2_ComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "4.0", "5.0", "6.0", "7.0", "8.0", "9.0", "10.0", "11.0", "12.0", "13.0", "14.0", "15.0"}));
        time2_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                time2_comboBoxActionPerformed(evt);
            }
        });

        jLabel3.setFont(UiFonts.plainFont());
        jLabel3.setText("to:");

        jLabel5.setFont(UiFonts.plainFont());
        jLabel5.setText("to:");

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Changes received less than:");

        time_unit3_Label.setFont(UiFonts.plainFont());
        time_unit3_Label.setText("minutes ago use ->");

        time_unit2_Label.setFont(UiFonts.plainFont());
        time_unit2_Label.setText("minutes ago use ->");

        // The four Other boxes are neither opaque nor colored. Clicking one opens SetupColorDialog
        // for a free choice of the matching row's colors.
        other_color3_Label.setFont(UiFonts.plainFont());
        other_color3_Label.setText("Other");
        other_color3_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        other_color3_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                other_color3_labelMouseClicked(evt);
            }
        });

        other_color4_Label.setFont(UiFonts.plainFont());
        other_color4_Label.setText("Other");
        other_color4_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        other_color4_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                other_color4_labelMouseClicked(evt);
            }
        });

        other_color1_Label.setFont(UiFonts.plainFont());
        other_color1_Label.setText("Other");
        other_color1_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        other_color1_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                other_color1_labelMouseClicked(evt);
            }
        });

        other_color2_Label.setFont(UiFonts.plainFont());
        other_color2_Label.setText("Other");
        other_color2_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        other_color2_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                other_color2_labelMouseClicked(evt);
            }
        });

        jLabel9.setFont(UiFonts.plainFont());
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("Current");

        jLabel10.setFont(UiFonts.plainFont());
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("Available Colors:");

        // Black and white swatches exist only for the fourth row and write colorPalette entries 6
        // and 7.
        black_color4_Label.setBackground(new Color(0, 0, 0));
        black_color4_Label.setFont(UiFonts.plainFont());
        black_color4_Label.setForeground(new Color(255, 255, 255));
        black_color4_Label.setText(" ");
        black_color4_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        black_color4_Label.setOpaque(true);
        black_color4_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                black_color4_labelMouseClicked(evt);
            }
        });

        time4_color_Label.setBackground(new Color(0, 0, 0));
        time4_color_Label.setFont(UiFonts.plainFont());
        time4_color_Label.setForeground(new Color(255, 255, 255));
        time4_color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        time4_color_Label.setText("Color");
        time4_color_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        time4_color_Label.setOpaque(true);

        purple_color3_Label.setBackground(new Color(153, 0, 255));
        purple_color3_Label.setFont(UiFonts.plainFont());
        purple_color3_Label.setForeground(new Color(255, 255, 255));
        purple_color3_Label.setText(" ");
        purple_color3_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        purple_color3_Label.setOpaque(true);
        purple_color3_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                purple_color3_labelMouseClicked(evt);
            }
        });

        purple_color2_Label.setBackground(new Color(153, 0, 255));
        purple_color2_Label.setFont(UiFonts.plainFont());
        purple_color2_Label.setForeground(new Color(255, 255, 255));
        purple_color2_Label.setText(" ");
        purple_color2_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        purple_color2_Label.setOpaque(true);
        purple_color2_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                purple_color2_labelMouseClicked(evt);
            }
        });

        orange_color3_Label.setBackground(new Color(255, 102, 0));
        orange_color3_Label.setFont(UiFonts.plainFont());
        orange_color3_Label.setForeground(new Color(255, 255, 255));
        orange_color3_Label.setText(" ");
        orange_color3_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        orange_color3_Label.setOpaque(true);
        orange_color3_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                orange_color3_labelMouseClicked(evt);
            }
        });

        orange_color2_Label.setBackground(new Color(255, 102, 0));
        orange_color2_Label.setFont(UiFonts.plainFont());
        orange_color2_Label.setForeground(new Color(255, 255, 255));
        orange_color2_Label.setText(" ");
        orange_color2_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        orange_color2_Label.setOpaque(true);
        orange_color2_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                orange_color2_labelMouseClicked(evt);
            }
        });

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("(Click a color to change)");

        time1_ComboBox.setFont(UiFonts.plainFont());
        time1_ComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "4.0", "5.0", "6.0", "7.0", "8.0", "9.0", "10.0", "11.0", "12.0", "13.0", "14.0", "15.0"}));
        time1_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                time1_comboBoxActionPerformed(evt);
            }
        });

        // Unlike the blank swatches this one shows text, and its handler copies palette entry 7
        // into the fourth-row preview.
        white_color4_Label.setBackground(new Color(255, 255, 255));
        white_color4_Label.setFont(UiFonts.plainFont());
        white_color4_Label.setHorizontalAlignment(SwingConstants.CENTER);
        white_color4_Label.setText("No highlight");
        white_color4_Label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        white_color4_Label.setOpaque(true);
        white_color4_Label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                white_color4_labelMouseClicked(evt);
            }
        });

        // Save, Cancel, Apply and Help each forward to one handler at the end of the class.
        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSave(evt);
            }
        });

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onCancel(evt);
            }
        });

        apply_Button.setFont(UiFonts.plainFont());
        apply_Button.setText("Apply");
        apply_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onApply(evt);
            }
        });

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onHelp(evt);
            }
        });

        // GroupLayout needs every component placed in both a horizontal and a vertical group. A
        // component left out of either makes layout fail with an IllegalStateException, so widgets
        // must be added to both groups.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the left block holds a text column, then the combo column (time3_Label
        // shares it), the unit column and the preview column. The swatch grid follows: red, yellow
        // and green columns, the blue/purple/orange runs, the white swatch and the Other column.
        // The buttons sit on a right-aligned row beneath.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel1, Alignment.TRAILING)
                                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jLabel4)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(time1_Label)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jLabel3))
                                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jLabel6)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(time2_Label)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jLabel5))
                                    .addComponent(jLabel7, Alignment.TRAILING))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(time1_ComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(time2_ComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(time3_ComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(time3_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(time_unit1_Label)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(time_unit2_Label)
                                            .addComponent(time_unit3_Label)
                                            .addComponent(time_unit4_Label))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                            .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(time1_color_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(time2_color_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(time3_color_Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(time4_color_Label, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)))))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(318, 318, 318)
                                .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)))
                        .addGap(21, 21, 21)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(red_color1_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(red_color2_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(red_color3_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(black_color4_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(yellow_color1_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(yellow_color2_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(yellow_color3_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(green_color1_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(green_color2_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(green_color3_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(6, 6, 6)
                                                .addComponent(blue_color3_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(purple_color3_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(orange_color3_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(layout.createSequentialGroup()
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                    .addGroup(layout.createSequentialGroup()
                                                        .addComponent(blue_color1_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                        .addComponent(purple_color1_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                        .addComponent(orange_color1_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                                    .addGroup(layout.createSequentialGroup()
                                                        .addComponent(blue_color2_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                        .addComponent(purple_color2_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                        .addComponent(orange_color2_Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))))))
                                    .addComponent(white_color4_Label, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(other_color4_Label)
                                    .addComponent(other_color1_Label)
                                    .addComponent(other_color2_Label)
                                    .addComponent(other_color3_Label))))
                        .addGap(0, 30, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(409, Short.MAX_VALUE)
                        .addComponent(help_Button)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(apply_Button)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(save_Button)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cancel_Button)))
                .addContainerGap())
        );
        // Vertically, a header row comes first. Then four rows each line up a threshold line with
        // its preview label and its row of swatches. A stretchable gap pushes the button row to
        // the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel9)
                    .addComponent(jLabel10))
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(time_unit1_Label)
                        .addComponent(time1_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(jLabel2))
                        .addGap(9, 9, 9)
                        .addComponent(time1_color_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(red_color1_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(yellow_color1_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(green_color1_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(blue_color1_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(purple_color1_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(orange_color1_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(other_color1_Label)))
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(time_unit2_Label)
                            .addComponent(jLabel3)
                            .addComponent(time2_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(time1_Label)
                            .addComponent(jLabel4))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(time_unit3_Label)
                            .addComponent(jLabel5)
                            .addComponent(time3_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(time2_Label)
                            .addComponent(jLabel6))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel7)
                            .addComponent(time_unit4_Label)
                            .addComponent(time3_Label)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(time2_color_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(yellow_color2_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addComponent(green_color2_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addComponent(red_color2_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addComponent(blue_color2_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addComponent(purple_color2_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addComponent(orange_color2_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addComponent(other_color2_Label)))
                        .addGap(9, 9, 9)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(time3_color_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(time4_color_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(black_color4_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(white_color4_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(yellow_color3_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(green_color3_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(blue_color3_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(purple_color3_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(orange_color3_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(other_color3_Label)
                                    .addComponent(red_color3_Label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(other_color4_Label)))))
                .addPreferredGap(ComponentPlacement.RELATED, 69, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(save_Button)
                    .addComponent(apply_Button)
                    .addComponent(help_Button))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

	// <editor-fold defaultstate="collapsed" desc=" Generated Fields ">//GEN-BEGIN:variables
    private JButton apply_Button;
    /**
     * Generated widget fields. Their names tie each swatch, Other box and preview to a row number
     * from 1 to 4.
     */
    private JLabel black_color4_Label;
    private JLabel blue_color1_Label;
    private JLabel blue_color2_Label;
    private JLabel blue_color3_Label;
    private JButton cancel_Button;
    private JLabel green_color1_Label;
    private JLabel green_color2_Label;
    private JLabel green_color3_Label;
    private JButton help_Button;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel orange_color1_Label;
    private JLabel orange_color2_Label;
    private JLabel orange_color3_Label;
    /**
     * Other boxes 1 to 4 open SetupColorDialog for previews 1 to 4 respectively.
     */
    private JLabel other_color1_Label;
    private JLabel other_color2_Label;
    private JLabel other_color3_Label;
    private JLabel other_color4_Label;
    private JLabel purple_color1_Label;
    private JLabel purple_color2_Label;
    private JLabel purple_color3_Label;
    private JLabel red_color1_Label;
    private JLabel red_color2_Label;
    private JLabel red_color3_Label;
    private JButton save_Button;
    /**
     * Declared as raw types, so getSelectedItem returns Object. The String casts in this class
     * hold because each model contains only String entries.
     */
    private JComboBox time1_ComboBox;
    /**
     * Echoes time1_ComboBox as the lower bound shown on the second row. time2_Label and
     * time3_Label do the same for the following rows.
     */
    private JLabel time1_Label;
    /**
     * Preview whose colors applySettings saves as changeColors[0]. The time2, time3 and time4
     * previews map to rows 1, 2 and 3.
     */
    private JLabel time1_color_Label;
    private JComboBox time2_ComboBox;
    private JLabel time2_Label;
    private JLabel time2_color_Label;
    private JComboBox time3_ComboBox;
    private JLabel time3_Label;
    private JLabel time3_color_Label;
    /**
     * Preview for changes older than the third threshold, stored as changeColors[3].
     */
    private JLabel time4_color_Label;
    private JLabel time_unit1_Label;
    private JLabel time_unit2_Label;
    private JLabel time_unit3_Label;
    private JLabel time_unit4_Label;
    private JLabel white_color4_Label;
    private JLabel yellow_color1_Label;
    private JLabel yellow_color2_Label;
    private JLabel yellow_color3_Label;
    // End of variables declaration//GEN-END:variables

	// <editor-fold defaultstate="collapsed" desc=" Generated Methods ">//GEN-BEGIN:methods

	private void orange_color1_labelMouseClicked(MouseEvent evt)
	{
		// Swatch handlers copy one colorPalette pair, background [0] and foreground [1], into one
		// preview label. The swatch-to-palette index mapping is red 0, yellow 1, green 2, blue 3,
		// purple 4, orange 5, black 6, white 7. The preview shows the palette entry, not the
		// swatch's own hardcoded color.
		time1_color_Label.setBackground(Main.settings.colorPalette[5][0]);
		time1_color_Label.setForeground(Main.settings.colorPalette[5][1]);
	}

	private void red_color2_labelMouseClicked(MouseEvent evt)
	{
		// Second-row preview takes palette entry 0, the same entry the red swatches of rows 1 and
		// 3 use.
		time2_color_Label.setBackground(Main.settings.colorPalette[0][0]);
		time2_color_Label.setForeground(Main.settings.colorPalette[0][1]);
	}

	private void blue_color1_labelMouseClicked(MouseEvent evt)
	{
		// First-row preview takes palette entry 3.
		time1_color_Label.setBackground(Main.settings.colorPalette[3][0]);
		time1_color_Label.setForeground(Main.settings.colorPalette[3][1]);
	}

	private void purple_color1_labelMouseClicked(MouseEvent evt)
	{
		// First-row preview takes palette entry 4.
		time1_color_Label.setBackground(Main.settings.colorPalette[4][0]);
		time1_color_Label.setForeground(Main.settings.colorPalette[4][1]);
	}

	private void yellow_color3_labelMouseClicked(MouseEvent evt)
	{
		// Third-row preview takes palette entry 1.
		time3_color_Label.setBackground(Main.settings.colorPalette[1][0]);
		time3_color_Label.setForeground(Main.settings.colorPalette[1][1]);
	}

	private void red_color3_labelMouseClicked(MouseEvent evt)
	{
		// Third-row preview takes palette entry 0.
		time3_color_Label.setBackground(Main.settings.colorPalette[0][0]);
		time3_color_Label.setForeground(Main.settings.colorPalette[0][1]);
	}

	private void yellow_color2_labelMouseClicked(MouseEvent evt)
	{
		// Second-row preview takes palette entry 1.
		time2_color_Label.setBackground(Main.settings.colorPalette[1][0]);
		time2_color_Label.setForeground(Main.settings.colorPalette[1][1]);
	}

	final void blue_color3_labelMouseClicked(MouseEvent evt)
	{
		// Third-row preview takes palette entry 3.
		time3_color_Label.setBackground(Main.settings.colorPalette[3][0]);
		time3_color_Label.setForeground(Main.settings.colorPalette[3][1]);
	}

	final void blue_color2_labelMouseClicked(MouseEvent evt)
	{
		// Second-row preview takes palette entry 3.
		time2_color_Label.setBackground(Main.settings.colorPalette[3][0]);
		time2_color_Label.setForeground(Main.settings.colorPalette[3][1]);
	}

	final void green_color3_labelMouseClicked(MouseEvent evt)
	{
		// Third-row preview takes palette entry 2.
		time3_color_Label.setBackground(Main.settings.colorPalette[2][0]);
		time3_color_Label.setForeground(Main.settings.colorPalette[2][1]);
	}

	final void green_color2_labelMouseClicked(MouseEvent evt)
	{
		// Second-row preview takes palette entry 2.
		time2_color_Label.setBackground(Main.settings.colorPalette[2][0]);
		time2_color_Label.setForeground(Main.settings.colorPalette[2][1]);
	}

	final void red_color1_labelMouseClicked(MouseEvent evt)
	{
		// First-row preview takes palette entry 0.
		time1_color_Label.setBackground(Main.settings.colorPalette[0][0]);
		time1_color_Label.setForeground(Main.settings.colorPalette[0][1]);
	}

	final void green_color1_labelMouseClicked(MouseEvent evt)
	{
		// First-row preview takes palette entry 2.
		time1_color_Label.setBackground(Main.settings.colorPalette[2][0]);
		time1_color_Label.setForeground(Main.settings.colorPalette[2][1]);
	}

	final void yellow_color1_labelMouseClicked(MouseEvent evt)
	{
		// First-row preview takes palette entry 1.
		time1_color_Label.setBackground(Main.settings.colorPalette[1][0]);
		time1_color_Label.setForeground(Main.settings.colorPalette[1][1]);
	}

	private void time3_comboBoxActionPerformed(ActionEvent evt)
	{
		// Keeps the More than value in step with the third box's current selection.
		time3_Label.setText((String) time3_ComboBox.getSelectedItem());
	}

	private void time2_comboBoxActionPerformed(ActionEvent evt)
	{
		// Updates the lower bound shown on the third row ("Changes received X to:").
		time2_Label.setText((String) time2_ComboBox.getSelectedItem());
	}

	final void other_color3_labelMouseClicked(MouseEvent evt)
	{
		// Starts the dialog from the preview's current colors and also passes palette entry 2,
		// with null as the final argument.
		SetupColorDialog dialog = new SetupColorDialog(parent, "Time-3", time3_color_Label.getBackground(),
				time3_color_Label.getForeground(), Main.settings.colorPalette[2][0], Main.settings.colorPalette[2][1], null);
		// The sample label is read right after setVisible returns, so this expects setVisible to
		// block until the dialog closes. Whatever the sample holds then becomes the preview, and
		// dispose releases the dialog afterwards.
		dialog.setVisible(true);
		time3_color_Label.setBackground(dialog.getSampleLabel().getBackground());
		time3_color_Label.setForeground(dialog.getSampleLabel().getForeground());
		dialog.dispose();
	}

	final void other_color4_labelMouseClicked(MouseEvent evt)
	{
		// Fourth-row variant, passing palette entry 6 alongside the preview's current colors.
		SetupColorDialog dialog = new SetupColorDialog(parent, "Time-4", time4_color_Label.getBackground(),
				time4_color_Label.getForeground(), Main.settings.colorPalette[6][0], Main.settings.colorPalette[6][1], null);
		// Same sequence as the other Other handlers: show, read the sample label's colors, then
		// dispose.
		dialog.setVisible(true);
		time4_color_Label.setBackground(dialog.getSampleLabel().getBackground());
		time4_color_Label.setForeground(dialog.getSampleLabel().getForeground());
		dialog.dispose();
	}

	final void other_color1_labelMouseClicked(MouseEvent evt)
	{
		// First-row variant, passing palette entry 0 alongside the preview's current colors.
		SetupColorDialog dialog = new SetupColorDialog(parent, "Time-1", time1_color_Label.getBackground(),
				time1_color_Label.getForeground(), Main.settings.colorPalette[0][0], Main.settings.colorPalette[0][1], null);
		dialog.setVisible(true);
		time1_color_Label.setBackground(dialog.getSampleLabel().getBackground());
		time1_color_Label.setForeground(dialog.getSampleLabel().getForeground());
		dialog.dispose();
	}

	final void other_color2_labelMouseClicked(MouseEvent evt)
	{
		// Second-row variant, passing palette entry 1 alongside the preview's current colors.
		SetupColorDialog dialog = new SetupColorDialog(parent, "Time-2", time2_color_Label.getBackground(),
				time2_color_Label.getForeground(), Main.settings.colorPalette[1][0], Main.settings.colorPalette[1][1], null);
		dialog.setVisible(true);
		time2_color_Label.setBackground(dialog.getSampleLabel().getBackground());
		time2_color_Label.setForeground(dialog.getSampleLabel().getForeground());
		dialog.dispose();
	}

	final void black_color4_labelMouseClicked(MouseEvent evt)
	{
		// Black swatch copies palette entry 6 into the fourth-row preview.
		time4_color_Label.setBackground(Main.settings.colorPalette[6][0]);
		time4_color_Label.setForeground(Main.settings.colorPalette[6][1]);
	}

	final void purple_color3_labelMouseClicked(MouseEvent evt)
	{
		// Third-row preview takes palette entry 4.
		time3_color_Label.setBackground(Main.settings.colorPalette[4][0]);
		time3_color_Label.setForeground(Main.settings.colorPalette[4][1]);
	}

	final void purple_color2_labelMouseClicked(MouseEvent evt)
	{
		// Second-row preview takes palette entry 4.
		time2_color_Label.setBackground(Main.settings.colorPalette[4][0]);
		time2_color_Label.setForeground(Main.settings.colorPalette[4][1]);
	}

	final void orange_color3_labelMouseClicked(MouseEvent evt)
	{
		// Third-row preview takes palette entry 5.
		time3_color_Label.setBackground(Main.settings.colorPalette[5][0]);
		time3_color_Label.setForeground(Main.settings.colorPalette[5][1]);
	}

	final void orange_color2_labelMouseClicked(MouseEvent evt)
	{
		// Second-row preview takes palette entry 5.
		time2_color_Label.setBackground(Main.settings.colorPalette[5][0]);
		time2_color_Label.setForeground(Main.settings.colorPalette[5][1]);
	}

	private void time1_comboBoxActionPerformed(ActionEvent evt)
	{
		// Updates the lower bound shown on the second row ("Changes received X to:").
		time1_Label.setText((String) time1_ComboBox.getSelectedItem());
	}

	final void white_color4_labelMouseClicked(MouseEvent evt)
	{
		// White swatch copies palette entry 7 into the fourth-row preview.
		time4_color_Label.setBackground(Main.settings.colorPalette[7][0]);
		time4_color_Label.setForeground(Main.settings.colorPalette[7][1]);
	}

    private void onSave(ActionEvent evt)//GEN-FIRST:event_onSave
 
    {//GEN-HEADEREND:event_onSave
		// Passing true hides the frame, but only when applySettings' checks all pass. Otherwise
		// the message is shown and the frame stays open.
		applySettings(true);
	}//GEN-LAST:event_onSave

	private void onCancel(ActionEvent evt)//GEN-FIRST:event_onCancel
 
    {//GEN-HEADEREND:event_onCancel
		// Reloading first discards preview and combo edits, so reopening the frame shows the
		// stored settings rather than the abandoned ones.
		loadSettings();
		parent.setVisible(false);
	}//GEN-LAST:event_onCancel

	private void onApply(ActionEvent evt)//GEN-FIRST:event_onApply
 
    {//GEN-HEADEREND:event_onApply
		// Same validation and writes as Save, but the frame stays visible afterwards.
		applySettings(false);
	}//GEN-LAST:event_onApply

	private void onHelp(ActionEvent evt)//GEN-FIRST:event_onHelp
 
    {//GEN-HEADEREND:event_onHelp
		// Opens the address held in Main.session.helpUrl through BrowserLauncher. No settings or
		// widgets change.
		com.valrofen.util.BrowserLauncher.openURL(Main.session.helpUrl);
	}//GEN-LAST:event_onHelp

	// </editor-fold>
}
