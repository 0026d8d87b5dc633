/*
 * Edits one MyColumn, which has a name and a CUSTOM or NOTES type and is held as a SportsbookSlot
 * in Main.settings.myColumns. Both the Add button and Enter in the name field run onAddClicked.
 * That method checks the name, creates or updates the slot, and stores it through Main.settings.
 * It then calls syncMyColumnsToGrid, which mirrors every MyColumn as a Sportsbook in the grid's
 * schedule, keyed by slot number. Last, it reloads the open setup lists, redraws the grid and
 * disposes the frame.
 */
package setup.columns;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;

import mycolumn.SportsbookSlot;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * Adds one MyColumn or edits the name and kind of an existing one. MyColumns are shown in the
 * schedule as pseudo-sportsbooks whose id is the column's slot (901 upward).
 */
public class SetupMyColumnFrame extends JFrame {

	/**
	 * The column being edited, or null for a new one; onAddClicked uses this to choose between
	 * adding and editing.
	 */
	SportsbookSlot slot;

	private JLabel name_Label;
	private JTextField name_TextField;
	private JLabel type_Label;
	private JComboBox type_ComboBox;
	private JButton add_Button;
	private JButton cancel_Button;

	/**
	 * @param slot the column to edit, or null for a new column
	 */
	public SetupMyColumnFrame (SportsbookSlot slot) {
		Main.setWindowIcon (this);
		this.slot = slot;
		// The fields exist only after initComponents, so they can be filled from the slot only
		// after this call.
		initComponents ();
		if (slot != null) {
			name_TextField.setText (slot.name);
			// A type other than CUSTOM or NOTES matches no item, so the combo keeps NOTES.
			type_ComboBox.setSelectedItem (slot.type);
			// Only the label changes; the button still goes to onAddClicked, which sees the
			// non-null slot and edits.
			add_Button.setText ("Save");
		}
		setLocation (Main.getFrameX (), Main.getFrameY ());
	}

	/**
	 * Puts every MyColumn into the schedule's sportsbooks and drops the MyColumn books (slot 901
	 * upward) that are no longer defined.
	 */
	public static void syncMyColumnsToGrid () {
		// With no grid, schedule or settings loaded there is nothing to sync, so this returns
		// without changes.
		if (Main.gridModel == null || Main.gridModel.schedule == null || Main.settings == null)
			return;
		Map<Integer, Sportsbook> books = Main.gridModel.schedule.getSportsbooks ();
		// An explicit iterator lets entries be removed from the map while looping; removing
		// through the map itself inside a for-each would throw ConcurrentModificationException.
		Iterator<Sportsbook> i = books.values ().iterator ();
		while (i.hasNext ()) {
			Sportsbook book = i.next ();
			// A book is dropped only if its id is 901 or more, no MyColumn uses that slot, and its
			// type is CUSTOM or NOTES. Example: myColumns holds slots 901 and 903, so a NOTES book
			// with id 902 is removed, while 901 and 903 are rebuilt below.
			if (book.getId () >= 901 && Main.settings.myColumns.get (book.getId ()) == null
					&& (book.getType () == Sportsbook_Type.CUSTOM || book.getType () == Sportsbook_Type.NOTES))
				i.remove ();
		}
		// Every MyColumn gets a fresh Sportsbook that replaces any book under the same slot key,
		// so renames and type changes show in the grid. The name also serves as the abbreviation.
		for (Object o : Main.settings.myColumns.values ()) {
			SportsbookSlot my_column = (SportsbookSlot) o;
			Sportsbook book = new Sportsbook ();
			book.setId (my_column.slot);
			book.setName (my_column.name);
			book.setAbbr (my_column.name);
			book.setType (my_column.type);
			book.setSchedule (Main.gridModel.schedule);
			books.put (my_column.slot, book);
		}
	}

	private void initComponents () {
		name_Label = new JLabel ();
		name_TextField = new JTextField ();
		type_Label = new JLabel ();
		// Only CUSTOM and NOTES are offered, the same two types syncMyColumnsToGrid prunes as
		// MyColumn books.
		type_ComboBox = new JComboBox (new Sportsbook_Type[] {Sportsbook_Type.CUSTOM, Sportsbook_Type.NOTES});
		add_Button = new JButton ();
		cancel_Button = new JButton ();

		setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
		setTitle ("MyColumn");

		name_Label.setFont (UiFonts.plainFont ());
		name_Label.setText ("Name:");
		name_TextField.setFont (UiFonts.plainFont ());
		// Enter in the name field acts as Add
		name_TextField.addActionListener (new MyColumnNameEnteredRelay (this));

		type_Label.setFont (UiFonts.plainFont ());
		type_Label.setText ("Type:");
		type_ComboBox.setFont (UiFonts.plainFont ());
		// A new column defaults to NOTES; when editing, the constructor overrides this with the
		// slot's type.
		type_ComboBox.setSelectedItem (Sportsbook_Type.NOTES);

		add_Button.setFont (UiFonts.plainFont ());
		add_Button.setText ("Add");
		add_Button.addActionListener (new MyColumnAddRelay (this));

		cancel_Button.setFont (UiFonts.plainFont ());
		cancel_Button.setText ("Cancel");
		cancel_Button.addActionListener (new MyColumnCancelRelay (this));

		GroupLayout layout = new GroupLayout (getContentPane ());
		getContentPane ().setLayout (layout);
		layout.setHorizontalGroup (
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
			.addGroup (layout.createSequentialGroup ()
				.addContainerGap ()
				.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING)
					.addGroup (layout.createSequentialGroup ()
						.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING)
							.addComponent (name_Label)
							.addComponent (type_Label))
						.addGap (18, 18, 18)
						.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING)
							.addComponent (name_TextField, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
							.addComponent (type_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addGroup (layout.createSequentialGroup ()
						.addComponent (add_Button)
						.addPreferredGap (LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent (cancel_Button)))
				.addContainerGap ())
		);
		layout.setVerticalGroup (
			layout.createParallelGroup (GroupLayout.Alignment.LEADING)
			.addGroup (layout.createSequentialGroup ()
				.addContainerGap ()
				.addGroup (layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
					.addComponent (name_Label)
					.addComponent (name_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap (18, 18, 18)
				.addGroup (layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
					.addComponent (type_Label)
					.addComponent (type_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap (18, 18, 18)
				.addGroup (layout.createParallelGroup (GroupLayout.Alignment.BASELINE)
					.addComponent (add_Button)
					.addComponent (cancel_Button))
				.addContainerGap ())
		);
		pack ();
	}

	/**
	 * Adds the new column, or stores the edited one, then shows it in the lists and the grid.
	 */
	final void onAddClicked (ActionEvent evt) {
		// The name is trimmed, so an entry of only spaces counts as empty, shows a message and
		// leaves the frame open.
		String name = name_TextField.getText ().trim ();
		if (name.length () == 0) {
			JOptionPane.showMessageDialog (this, "Please enter a name for the column.");
			return;
		}
		// Names must be unique among MyColumns. The slot being edited is skipped by identity, so
		// saving it again under its own name passes, but taking another column's name is refused.
		for (Object o : Main.settings.myColumns.values ()) {
			SportsbookSlot other = (SportsbookSlot) o;
			if (other != slot && name.equals (other.name)) {
				JOptionPane.showMessageDialog (this, "The name '" + name + "' is already used by another column.");
				return;
			}
		}
		// A new column gets its slot number before its name and type are set and before
		// addMyColumn stores it. An edit changes the existing object in place and only saves.
		if (slot == null) {
			slot = new SportsbookSlot ();
			slot.assignSlot ();
			slot.name = name;
			slot.type = (Sportsbook_Type) type_ComboBox.getSelectedItem ();
			Main.settings.addMyColumn (slot);
		} else {
			slot.name = name;
			slot.type = (Sportsbook_Type) type_ComboBox.getSelectedItem ();
			Main.settings.saveMyColumns ();
		}
		// The sync runs first, so the schedule already holds the new or changed book when the
		// setup lists and the grid are refreshed.
		syncMyColumnsToGrid ();
		// The column setup frame and its MyColumn list may not be open, so each is checked for
		// null before it is reloaded.
		if (SportFrame.setupFixedScrollFrame != null) {
			if (SportFrame.setupFixedScrollFrame.setup_my_column_main_frame != null)
				SportFrame.setupFixedScrollFrame.setup_my_column_main_frame.loadColumns ();
			SportFrame.setupFixedScrollFrame.refreshAvailableSportsbooks ();
		}
		Main.refreshGrid (0);
		dispose ();
	}

	/**
	 * Enter in the name field goes through the same checks as Add.
	 */
	final void onNameEntered (ActionEvent evt) {
		onAddClicked (evt);
	}

	/**
	 * The slot is only changed in onAddClicked after its checks pass, so closing here discards
	 * what was typed.
	 */
	final void onCancelClicked (ActionEvent evt) {
		dispose ();
	}
}
