/*
 * Lets the user change their password. The dialog collects the old password once and the new one
 * twice, checks them against the password LoginFrame holds, and queues a CHANGE_PASSWORD message
 * on the shared Main.linesServer. changePassword either shows one error message and leaves the
 * dialog open, or queues the request and disposes the dialog. cancelClicked and closeWindow only
 * dispose it through closeDialog. How the old password is compared, and whether the passwords are
 * encoded before sending, both depend on Main.systemId.
 */
package setup;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;

import codec.PasswordCodec;

import login.LoginFrame;

import zentavan.LinesServer;
import zentavan.Main;

public class ChangePasswordDialog
	extends JDialog
{
	public ChangePasswordDialog(Frame frame, boolean modal)
	{
		super(frame, modal);

		// Builds every component first, because the lines below use the checkbox and would
		// otherwise find a null field.
		initComponents();

		// initComponents leaves the checkbox selected, so it is cleared as well as hidden; with
		// passwords not saved there is no saved copy to replace.
		if (!LoginFrame.isSavePassword())
		{
			replace_saved_password_CheckBox.setSelected(false);
			replace_saved_password_CheckBox.setVisible(false);
		}

		// The dialog is placed at the main frame's coordinates rather than centred; pack in
		// initComponents has already sized it.
		setLocation(Main.getFrameX(), Main.getFrameY());
	}

	/**
		*	Closes the dialog and release all of its native resources.
		*/

	private void closeDialog()
	{
		setVisible(false);
		dispose();
	}

	private void changePassword()
	{
		// Each field is trimmed, so typing " abc " is the same as typing "abc", and a field
		// holding only spaces counts as empty.
		String old_password = new String(old_password_PasswordField.getPassword()).trim();
		String password1 = new String(new_password_PasswordField.getPassword()).trim();
		String password2 = new String(retype_new_password_PasswordField.getPassword()).trim();

		// When systemId is 2 the old password must match exactly; getPassword returns it encoded,
		// so the typed one is encoded the same way. When it is 1 letter case is
		// ignored. Any other systemId never matches, so every old password is reported invalid.
		if (old_password.length() == 0)
			javax.swing.JOptionPane.showMessageDialog(this, "Old password cannot be empty.");
		else if ((Main.systemId == 2 && LoginFrame.getPassword().equals(PasswordCodec.encode("spln", old_password))) ||
			(Main.systemId == 1 && LoginFrame.getPassword().equalsIgnoreCase(old_password)))
		{
			// The new password is checked only after the old one has been accepted. The match test
			// is exact; the same-as-old test ignores letter case, so "Abc" and "abc" count as equal there.
			if (password1.length() == 0)
				javax.swing.JOptionPane.showMessageDialog(this, "New password cannot be empty.");
			else if (!password1.equals(password2))
				javax.swing.JOptionPane.showMessageDialog(this, "New passwords do not match.");
			else if (old_password.equalsIgnoreCase(password1))
				javax.swing.JOptionPane.showMessageDialog(this, "Old and new passwords are the same.");
			else
			{
				// The saved copy gets the trimmed new password before the encoding step below, so
				// it is stored as typed.
				if (LoginFrame.isSavePassword() && replace_saved_password_CheckBox.isSelected())
					LoginFrame.storePassword(password1);

				// For systemId 2 both values are encoded with the same fixed key the old-password
				// check uses; for any other systemId they are sent as typed.
				if (Main.systemId == 2)
				{
					old_password = PasswordCodec.encode("spln", old_password);
					password1 = PasswordCodec.encode("spln", password1);
				}

				// With systemId 1, old "abc" and new "xyz" give CHANGE_PASSWORD, abc and xyz on
				// three lines, each ending in a newline. This method does not wait for or read any
				// reply before closing.
				Main.linesServer.queueMessage("CHANGE_PASSWORD\n" + old_password + "\n" + password1 + "\n", LinesServer.States.NORMAL);

				setVisible(false);
				dispose();
			}
		}
		else
			javax.swing.JOptionPane.showMessageDialog(this, "Invalid old password.");
	}

	/**
		*	This method is called from within the constructor to
		*	initialise the form.
		*/

	private void initComponents()//GEN-BEGIN:initComponents
	{
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		save_Button = new JButton();
		cancel_Button = new JButton();
		old_password_PasswordField = new JPasswordField();
		new_password_PasswordField = new JPasswordField();
		retype_new_password_PasswordField = new JPasswordField();
		replace_saved_password_CheckBox = new JCheckBox();

		// The close box does nothing by itself; closing is left to the window listener added next.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Change password");
		addWindowListener(new ChangePasswordWindowCloseListener(this));

		jLabel1.setText("Old password:");

		jLabel2.setText("New password:");

		jLabel3.setText("Retype new password:");

		save_Button.setText("Change password");
		save_Button.addActionListener(new ChangePasswordActionListener(this));

		cancel_Button.setText("Cancel");
		cancel_Button.addActionListener(new ChangePasswordCancelListener(this));

		// Replacing the saved password is the default choice; the constructor clears and hides the
		// checkbox when passwords are not saved.
		replace_saved_password_CheckBox.setSelected(true);
		replace_saved_password_CheckBox.setText("Replace saved password");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The labels form one column and the password fields a second. The non-resizable group
		// makes the three fields share one width, which the retype field's 140-pixel preferred
		// size sets. A stretchable gap pushes Cancel to the right of Save.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(replace_saved_password_CheckBox)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(jLabel3)
									.addComponent(jLabel2)
									.addComponent(jLabel1))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
									.addComponent(old_password_PasswordField)
									.addComponent(new_password_PasswordField)
									.addComponent(retype_new_password_PasswordField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
								.addGap(0, 0, Short.MAX_VALUE))
							.addGroup(layout.createSequentialGroup()
								.addComponent(save_Button)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(cancel_Button)))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
		);
		// Each label shares its field's baseline, and the stretchable gap above the buttons takes
		// any extra height.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel1)
					.addComponent(old_password_PasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel2)
					.addComponent(new_password_PasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel3)
					.addComponent(retype_new_password_PasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(replace_saved_password_CheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(save_Button)
					.addComponent(cancel_Button))
				.addContainerGap())
		);
		pack();
	}//GEN-END:initComponents

	/**
	 * Sends nothing and changes no stored password.
	 */
	private void cancelClicked(ActionEvent evt)//GEN-FIRST:event_cancelClicked
	{//GEN-HEADEREND:event_cancelClicked
		closeDialog();
	}//GEN-LAST:event_cancelClicked

	/**
	 * Runs the whole validate-and-send step. An invalid entry only shows a message, so the user
	 * can correct it and try again.
	 */
	final void saveClicked(ActionEvent evt)//GEN-FIRST:event_saveClicked
	{//GEN-HEADEREND:event_saveClicked
		changePassword();
	}//GEN-LAST:event_saveClicked

	/**
	 * Its only caller here is fireCloseWindow, and it has the same effect as cancelling.
	 */
	private void closeWindow(WindowEvent evt)//GEN-FIRST:event_closeWindow
	{//GEN-HEADEREND:event_closeWindow
		closeDialog();
	}//GEN-LAST:event_closeWindow

	// Entry points for the listener classes, which cannot reach the private handlers.

	static void fireCloseWindow(ChangePasswordDialog dialog, WindowEvent evt)
	{
		dialog.closeWindow(evt);
	}

	static void fireCancelClicked(ChangePasswordDialog dialog, ActionEvent evt)
	{
		dialog.cancelClicked(evt);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton cancel_Button;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JPasswordField new_password_PasswordField;
	private javax.swing.JPasswordField old_password_PasswordField;
	/**
	 * Hidden and unselected when LoginFrame does not save passwords; changePassword only reads
	 * whether it is selected.
	 */
	private javax.swing.JCheckBox replace_saved_password_CheckBox;
	private javax.swing.JPasswordField retype_new_password_PasswordField;
	private javax.swing.JButton save_Button;
	// End of variables declaration//GEN-END:variables

}
