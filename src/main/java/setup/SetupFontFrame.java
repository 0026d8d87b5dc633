/*
 * Edits the grid font held in Main.settings through three single-selection lists for family, style
 * and size, and a bordered sample label whose font selectedFont rebuilds after every selection
 * change. When the window opens, formWindowOpened selects the stored font in all three lists,
 * loading the installed families when the stored one is not a plain family. The two radio buttons
 * swap the family list's contents through showFamilies, which keeps the current family selected if
 * the new list has it. Save stores the combined font, calls SportFrame.refreshWindows and disposes
 * the frame.
 */
package setup;

import drawtab.SportFrame;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import zentavan.Main;

/**
 * Font of the grid (Settings.font): family, style and size in three lists, with a preview. The
 * family list shows either the plain fonts every system has or all installed fonts. Closing the
 * window leaves the font as it was.
 */
public class SetupFontFrame extends JFrame {

    /**
     * Names offered under Plain fonts; a stored family missing from this array makes
     * formWindowOpened switch to the installed-font list.
     */
    static final String[] PLAIN_FAMILIES = {"Arial", "Tahoma", "Verdana", "Dialog", "SansSerif", "Serif", "Monospaced"};
    /**
     * The order matters: selectedFont and formWindowOpened both treat a row index as the Font
     * style value.
     */
    static final String[] STYLES = {"Plain", "Bold", "Italic", "Bold Italic"};
    /**
     * Only these sizes can be picked. A stored size outside them, say 15, finds no row in
     * formWindowOpened, the list stays unselected, and selectedFont keeps 15 from the stored font
     * until the user picks a size.
     */
    static final Integer[] SIZES = {8, 9, 10, 11, 12, 13, 14, 16, 18, 20, 22, 24};

    /**
     * The lists stay empty here because formWindowOpened fills them; the window is placed at the
     * shared frame position from Main.
     */
    public SetupFontFrame() {
        Main.setWindowIcon(this);
        initComponents();
        setLocation(Main.getFrameX(), Main.getFrameY());
    }

    /**
     * The font the three lists describe; the stored font fills what is not selected.
     */
    Font selectedFont() {
        // Each part falls back on its own: with Tahoma selected, no style row and size 14, against
        // a stored Arial Bold 10, the result is Tahoma Bold 14.
        Font font = Main.settings.font;
        String family = font_List.getSelectedValue() != null ? (String) font_List.getSelectedValue() : font.getFamily();
        // the style list index is the Font style value: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3
        int style = style_List.getSelectedIndex() >= 0 ? style_List.getSelectedIndex() : font.getStyle();
        int size = size_List.getSelectedValue() != null ? (Integer) size_List.getSelectedValue() : font.getSize();
        return new Font(family, style, size);
    }

    private void showFamilies(String[] families) {
        String family = Main.settings.font.getFamily();
        // The family is read before setListData, which installs a new model and drops the
        // selection; a family absent from the new list leaves font_List unselected, so
        // selectedFont then uses the stored family.
        if (font_List.getSelectedValue() != null)
            family = (String) font_List.getSelectedValue();
        font_List.setListData(families);
        font_List.setSelectedValue(family, true);
        sample_Label.setFont(selectedFont());
    }

    /**
     * Places every control at fixed coordinates; each control's events arrive through a listener
     * object constructed with this frame.
     */
    private void initComponents() {
        family_buttonGroup = new ButtonGroup();
        plain_RadioButton = new JRadioButton();
        others_RadioButton = new JRadioButton();
        jScrollPane1 = new JScrollPane();
        font_List = new JList();
        jScrollPane2 = new JScrollPane();
        // Built from STYLES so a row index can double as the Font style.
        style_List = new JList(STYLES);
        jScrollPane3 = new JScrollPane();
        size_List = new JList(SIZES);
        sample_Label = new JLabel();
        save_Button = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Font Setup");
        addWindowListener(new SetupFontWindowOpenedListener(this));
        getContentPane().setLayout(new AbsoluteLayout());

        family_buttonGroup.add(plain_RadioButton);
        // Starts on plain fonts because formWindowOpened loads PLAIN_FAMILIES first; it selects
        // the other button itself when the stored family needs it.
        plain_RadioButton.setSelected(true);
        plain_RadioButton.setText("Plain fonts");
        plain_RadioButton.addActionListener(new FontFrameActionListener(this));
        getContentPane().add(plain_RadioButton, new AbsoluteConstraints(10, 10, -1, -1));

        family_buttonGroup.add(others_RadioButton);
        others_RadioButton.setText("Other fonts");
        others_RadioButton.addActionListener(new FontFrameOtherActionListener(this));
        getContentPane().add(others_RadioButton, new AbsoluteConstraints(110, 10, -1, -1));

        // Single selection, so getSelectedValue in selectedFont gives one family or none.
        font_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        font_List.addListSelectionListener(new FontListSelectionListener(this));
        jScrollPane1.setViewportView(font_List);
        getContentPane().add(jScrollPane1, new AbsoluteConstraints(10, 40, 200, 200));

        style_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        style_List.addListSelectionListener(new SecondFontListSelectionListener(this));
        jScrollPane2.setViewportView(style_List);
        getContentPane().add(jScrollPane2, new AbsoluteConstraints(220, 40, 110, 200));

        size_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        size_List.addListSelectionListener(new ThirdFontListSelectionListener(this));
        jScrollPane3.setViewportView(size_List);
        getContentPane().add(jScrollPane3, new AbsoluteConstraints(340, 40, 60, 200));

        sample_Label.setHorizontalAlignment(SwingConstants.CENTER);
        sample_Label.setText("AaBbCc 123 -3.5 +110");
        sample_Label.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        getContentPane().add(sample_Label, new AbsoluteConstraints(10, 250, 390, 40));

        save_Button.setText("Save");
        save_Button.addActionListener(new SetupFontActionListener(this));
        getContentPane().add(save_Button, new AbsoluteConstraints(320, 300, 80, -1));

        pack();
    }

    /**
     * Shows the stored font in the lists and the preview.
     */
    final void formWindowOpened(WindowEvent evt) {
        Font font = Main.settings.font;
        showFamilies(PLAIN_FAMILIES);
        // On a first open the list had no selection, so showFamilies tried the stored family; null
        // here means that family is not a plain one.
        if (font_List.getSelectedValue() == null) {
            // a stored family outside the plain ones is shown in the full list
            others_RadioButton.setSelected(true);
            showFamilies(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        }
        // The stored font's getStyle is 0 to 3, which lines up with the STYLES rows.
        style_List.setSelectedIndex(font.getStyle());
        size_List.setSelectedValue(font.getSize(), true);
        sample_Label.setFont(selectedFont());
    }

    final void onPlainClicked(ActionEvent evt) {
        showFamilies(PLAIN_FAMILIES);
    }

    final void onOthersClicked(ActionEvent evt) {
        showFamilies(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    }

    /**
     * The event is not examined, so the preview is rebuilt from all three lists on every change,
     * including changes fired while a selection is still adjusting.
     */
    final void onFontListSelected(ListSelectionEvent evt) {
        sample_Label.setFont(selectedFont());
    }

    final void onStyleListSelected(ListSelectionEvent evt) {
        sample_Label.setFont(selectedFont());
    }

    final void onSizeListSelected(ListSelectionEvent evt) {
        sample_Label.setFont(selectedFont());
    }

    /**
     * Save: stores the font and lays every window out again with it.
     */
    final void onSaveClicked(ActionEvent evt) {
        // Storing comes first so the windows laid out again by refreshWindows see the new font.
        Main.settings.setFont(selectedFont());
        SportFrame.refreshWindows();
        dispose();
    }

    private ButtonGroup family_buttonGroup;
    /**
     * Holds String family names; selectedFont and showFamilies cast the selected value to String.
     */
    private JList font_List;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JRadioButton others_RadioButton;
    private JRadioButton plain_RadioButton;
    private JLabel sample_Label;
    private JButton save_Button;
    /**
     * Holds the Integer values of SIZES; selectedFont casts its selection back to Integer.
     */
    private JList size_List;
    private JList style_List;

}
