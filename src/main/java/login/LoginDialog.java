/*
 * Shows a non-modal dialog naming the server a login is being attempted on, with a Cancel button.
 * The constructor and updateConnectingMessage both build the label text from a server number.
 * Cancel goes through LoginDialogActionListener to onCancel and then disconnect, which turns off
 * auto refresh, marks the lines server finished, clears the server list and index, closes the
 * dialog through LinesServer and re-enables the login frame's buttons.
 */
package login;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import zentavan.LinesServer;
import zentavan.Main;

public class LoginDialog extends JDialog {

    int server_number;

    /**
     * Creates new form LoginDialog
     */
    public LoginDialog(Frame parent, int server_number) {
        // false makes the dialog non-modal, so the parent frame stays usable while connecting.
        super(parent, false);
        // The label must exist before its text is set just below.
        initComponents();

        this.server_number = server_number;
        connecting_Label.setText("Connecting to server " + server_number);

        if (Main.testMode) {
            System.out.println("LoginDialog.constructor:  Connecting to server " + server_number);
        }
    }

    public void updateConnectingMessage(int server_number) {
        connecting_Label.setText("Connecting to server " + server_number);
    }

    private void disconnect() {
        Main.autoRefresh = false;
        connecting_Label.setText("Disconnecting...");

        if (Main.linesServer != null) {
            // Flags the running server object as finished; this is skipped when no server object
            // was created.
            Main.linesServer.finished = true;
        }

        // Clears the server list and puts its index back to 0 so the two stay in step.
        LinesServer.serverListIndex = 0;        // reset
        LinesServer.serverList.clear();

        LinesServer.closeLoginDialog();

        if (Main.loginFrame != null) {
            Main.loginFrame.enableButtons();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        connecting_Label = new JLabel();
        cancel_Button = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Login");

        // Placeholder text; the constructor replaces it at once.
        connecting_Label.setText("jLabel1");

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new LoginDialogActionListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cancel_Button)
                    .addComponent(connecting_Label, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(connecting_Label)
                .addGap(18, 18, 18)
                .addComponent(cancel_Button)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private JButton cancel_Button;
    private JLabel connecting_Label;

    final void onCancel(ActionEvent evt) {
        disconnect();
    }
}
