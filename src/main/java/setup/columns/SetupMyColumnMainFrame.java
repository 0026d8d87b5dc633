package setup.columns;

import drawtab.SportFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import mycolumn.SportsbookSlot;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * The main frame for MyColumns.
 */
public class SetupMyColumnMainFrame extends javax.swing.JFrame {

	/**
	 * Creates the MainFrame for setting up MyColumns.
	 */
	public SetupMyColumnMainFrame () {
		Main.setWindowIcon (this);
		initComponents ();
	}

	/**
	 * Shows the frame at a predefined location.
	 */
	void showFrameAtLocation () {
		SportFrame.setupFixedScrollFrame.getLocation ();
		SportFrame.setupFixedScrollFrame.getSize ();
		// The columns are reloaded every time the frame is shown, so edits made while it was
		// hidden appear.
		setLocation (Main.getFrameX (), Main.getFrameY ());
		loadColumns ();
	}

	/**
	 * Reloads the columns into the list.
	 */
	void loadColumns () {
		// A fresh model replaces the old one on each call, so the list always mirrors
		// Main.settings.myColumns in that map's iteration order. onEdit and onDelete cast entries
		// to SportsbookSlot.
		DefaultListModel model = new DefaultListModel ();
		column_List.setModel (model);
		Iterator i = Main.settings.myColumns.values().iterator();
		while ( i.hasNext() ) {
			model.addElement (i.next());
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		add_Button = new javax.swing.JButton();
		edit_Button = new javax.swing.JButton();
		delete_Button = new javax.swing.JButton();
		close_Button = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		column_List = new javax.swing.JList();

		setTitle("MyColumns");

		add_Button.setFont(UiFonts.plainFont());
		add_Button.setText("Add");
		// Each button forwards to a package-private handler below through a small relay class.
		add_Button.addActionListener(new MainFrameRelayAdd(this));

		edit_Button.setFont(UiFonts.plainFont());
		edit_Button.setText("Edit");
		edit_Button.addActionListener(new MainFrameRelayEdit(this));

		delete_Button.setFont(UiFonts.plainFont());
		delete_Button.setText("Delete");
		delete_Button.addActionListener(new MainFrameRelayDelete(this));

		close_Button.setFont(UiFonts.plainFont());
		close_Button.setText("Close");
		close_Button.addActionListener(new MainFrameRelayClose(this));

		column_List.setFont(UiFonts.plainFont());
		jScrollPane1.setViewportView(column_List);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The list takes the spare width (preferred 153). The buttons sit in one right-hand
		// column.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(add_Button)
						.addComponent(edit_Button)
						.addComponent(delete_Button))
					.addComponent(close_Button))
				.addContainerGap())
		);

		// All four buttons are forced to the width of the widest one.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {add_Button, close_Button, delete_Button, edit_Button});

		// The stretchable gap (preferred 160) below Delete pushes Close to the bottom edge.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(add_Button)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(edit_Button)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(delete_Button)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 160, Short.MAX_VALUE)
						.addComponent(close_Button)))
				.addContainerGap())
		);

		pack ();
	}

	/**
	 * Brings up a SetupMyColumnFrame for adding a new column.
	 *
	 * @param evt -- the action event instance which causing this method to be called
	 */
	final void onAdd (ActionEvent evt) {
		// A null slot opens the editor for a new column rather than an existing one.
		new SetupMyColumnFrame (null).setVisible (true);
	}

	/**
	 * Brings up a SetupMyColumnFrame for editing the selected column.
	 *
	 * @param evt -- the action event instance which causing this method to be called
	 */
	final void onEdit (ActionEvent evt) {
		// getSelectedIndex is -1 when nothing is selected.
		if (column_List.getSelectedIndex () < 0) {
			JOptionPane.showMessageDialog (this, "Please select a column first.");
		} else {
			SportsbookSlot slot = (SportsbookSlot) column_List.getSelectedValue ();
			new SetupMyColumnFrame (slot).setVisible (true);
		}
	}

	/**
	 * Deletes the selected column after confirmation.
	 *
	 * @param evt -- the action event instance which causing this method to be called
	 */
	final void onDelete (ActionEvent evt) {
		if (column_List.getSelectedIndex () < 0) {
			JOptionPane.showMessageDialog (this, "Please select a column first.");
		} else {
			SportsbookSlot slot = (SportsbookSlot) column_List.getSelectedValue ();
			// No, Cancel and closing the dialog all fall through the switch and leave the column
			// in place.
			switch (JOptionPane.showConfirmDialog (this,
					"Are you sure you want to delete the column '" + slot + "'?")) {
				case JOptionPane.YES_OPTION:
					// The column is removed from the settings before loadColumns reads them again.
					// The grid is refreshed afterwards.
					Main.settings.removeMyColumn (slot);
					loadColumns ();
					Main.refreshGrid (0);
					break;
			}
		}
	}

	/**
	 * Closes the MyColumn administration frame.
	 *
	 * @param evt -- the action event instance which causing this method to be called
	 */
	final void onClose (ActionEvent evt) {
		// The frame is only hidden, so this instance can be shown again later.
		setVisible (false);
	}

	// Variables declaration
	private javax.swing.JButton add_Button;
	private javax.swing.JButton close_Button;
	private javax.swing.JList column_List;
	private javax.swing.JButton delete_Button;
	private javax.swing.JButton edit_Button;
	private javax.swing.JScrollPane jScrollPane1;
	// End of variables declaration

}
