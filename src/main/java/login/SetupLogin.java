/*
 * Swing window for choosing the server (Default or Server 1 to 5) and one of three ports used for
 * login. The choice lives in the static fields selectedServer and selectedPort, which all
 * instances share. updateSelection copies those fields onto the radio buttons, and onOk copies the
 * buttons back into them and into Settings.serverPort and Settings.serverNumber. OK, Cancel and
 * the close box only hide the frame, so one instance keeps its widgets and can be shown again. The
 * static port1, port2 and port3 are read for the labels only once, in the constructor, so they
 * should be set before a SetupLogin is created.
 */
package login;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import zentavan.Main;
import zentavan.UiFonts;
import settings.Settings;

public class SetupLogin extends JFrame {

    private JButton cancel_Button;
    private JRadioButton default_RadioButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton ok_Button;
    private JRadioButton port1_RadioButton;
    private JRadioButton port2_RadioButton;
    private JRadioButton port3_RadioButton;
    /**
     * Makes the three port buttons mutually exclusive; no port button starts selected, so none is
     * selected until updateSelection runs or the user clicks one.
     */
    private ButtonGroup port_buttonGroup;
    private JRadioButton server1_RadioButton;
    private JRadioButton server2_RadioButton;
    private JRadioButton server3_RadioButton;
    private JRadioButton server4_RadioButton;
    private JRadioButton server5_RadioButton;
    /**
     * Makes Default and Server 1 to 5 mutually exclusive; initComponents preselects Default.
     */
    private ButtonGroup server_buttonGroup;

    /**
     * 0 means Default and 1 to 5 mean Server 1 to Server 5. onOk stores the same index in
     * Settings.serverNumber. updateSelection ignores any other value and leaves the current button
     * selected.
     */
    public static int selectedServer = 0;
    /**
     * Holds a port number, not an index: 0 means no port chosen yet, which updateSelection turns
     * into port1; onOk writes the chosen number here and into Settings.serverPort.
     */
    public static int selectedPort   = 0;

    /**
     * Port numbers shown on the three port buttons, and compared and stored by updateSelection and
     * onOk.
     */
    public static int port1, port2, port3;

    public SetupLogin() {
        Main.setWindowIcon(this);
        initComponents();
        // These labels overwrite the placeholder text set in initComponents, so they must run
        // after it.
        port1_RadioButton.setText("" + port1);
        port2_RadioButton.setText("" + port2);
        port3_RadioButton.setText("" + port3);
        // Outside test mode the third port button is hidden, but it stays in its group and
        // updateSelection can still select it.
        if (!Main.testMode) port3_RadioButton.setVisible(false);
    }

    /**
     * Pushes the stored choice onto the buttons; calling it before showing the window replaces any
     * clicks left over from a cancelled visit.
     */
    public void updateSelection() {
        // A value outside 0 to 5 matches no case and leaves the currently selected server button
        // as it is.
        switch (selectedServer) {
            case 0: default_RadioButton.setSelected(true); break;
            case 1: server1_RadioButton.setSelected(true); break;
            case 2: server2_RadioButton.setSelected(true); break;
            case 3: server3_RadioButton.setSelected(true); break;
            case 4: server4_RadioButton.setSelected(true); break;
            case 5: server5_RadioButton.setSelected(true); break;
        }

        // Ports are matched by value: 0 or port1 selects port1, and port2 selects port2. Any other
        // value is coerced to port3. For example, with port1=4000, port2=4001 and port3=4002, a
        // selectedPort of 5000 becomes 4002.
        if (selectedPort == 0 || selectedPort == port1) {
            selectedPort = port1;
            port1_RadioButton.setSelected(true);
        } else if (selectedPort == port2) {
            selectedPort = port2;
            port2_RadioButton.setSelected(true);
        } else {
            selectedPort = port3;
            port3_RadioButton.setSelected(true);
            // In this branch server 3 is also forced, overriding whatever the switch above
            // selected.
            server3_RadioButton.setSelected(true);
        }
        ok_Button.requestFocus();
    }

    /**
     * Runs once from the constructor, after the window icon is set. It creates the widgets, fills
     * the two button groups, wires the listeners, lays everything out and finally packs the frame
     * to its preferred size.
     */
    private void initComponents() {
        this.port_buttonGroup = new ButtonGroup();
        this.server_buttonGroup = new ButtonGroup();
        this.ok_Button = new JButton();
        this.cancel_Button = new JButton();
        this.jPanel1 = new JPanel();
        this.default_RadioButton = new JRadioButton();
        this.server1_RadioButton = new JRadioButton();
        this.server2_RadioButton = new JRadioButton();
        this.server3_RadioButton = new JRadioButton();
        this.server4_RadioButton = new JRadioButton();
        this.server5_RadioButton = new JRadioButton();
        this.jPanel2 = new JPanel();
        this.port1_RadioButton = new JRadioButton();
        this.port2_RadioButton = new JRadioButton();
        this.port3_RadioButton = new JRadioButton();
        // With closing disabled, the title-bar close goes only through the window listener added
        // next, which hides the frame instead of disposing it.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Login Setup");
        this.addWindowListener(new SetupLoginWindowListener(this));
        this.ok_Button.setFont(UiFonts.plainFont());
        this.ok_Button.setText("OK");
        // Each listener holds this instance and calls back into one of its package-private
        // handlers.
        this.ok_Button.addActionListener(new SetupLoginOkListener(this));
        this.cancel_Button.setFont(UiFonts.plainFont());
        this.cancel_Button.setText("Cancel");
        this.cancel_Button.addActionListener(new SetupLoginCancelListener(this));
        this.jPanel1.setBorder(BorderFactory.createTitledBorder("Server"));
        this.server_buttonGroup.add(default_RadioButton);
        this.default_RadioButton.setSelected(true);
        this.default_RadioButton.setText("Default");
        this.server_buttonGroup.add(server1_RadioButton);
        this.server1_RadioButton.setText("Server 1");
        this.server_buttonGroup.add(server2_RadioButton);
        this.server2_RadioButton.setText("Server 2");
        this.server_buttonGroup.add(server3_RadioButton);
        this.server3_RadioButton.setText("Server 3");
        this.server_buttonGroup.add(server4_RadioButton);
        this.server4_RadioButton.setText("Server 4");
        this.server_buttonGroup.add(server5_RadioButton);
        this.server5_RadioButton.setText("Server 5");
        // Server panel: one left-aligned column of buttons. addContainerGap(-1, 32767) is a
        // default-size gap with Short.MAX_VALUE as its maximum, so the spare space gathers after
        // the buttons.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.default_RadioButton)
                    .addComponent(this.server1_RadioButton)
                    .addComponent(this.server2_RadioButton)
                    .addComponent(this.server3_RadioButton)
                    .addComponent(this.server4_RadioButton)
                    .addComponent(this.server5_RadioButton))
                .addContainerGap(-1, 32767))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(this.default_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.server1_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.server2_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.server3_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.server4_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.server5_RadioButton)
                .addContainerGap(-1, 32767))
        );
       
        // Port panel: the text given here is only a placeholder that the constructor replaces with
        // the real port numbers.
        this.jPanel2.setBorder(BorderFactory.createTitledBorder("Select the port to use"));
        this.port_buttonGroup.add(port1_RadioButton);
        this.port1_RadioButton.setFont(UiFonts.plainFont());
        this.port1_RadioButton.setText("port1");
        this.port_buttonGroup.add(port2_RadioButton);
        this.port2_RadioButton.setFont(UiFonts.plainFont());
        this.port2_RadioButton.setText("port2");
        this.port_buttonGroup.add(port3_RadioButton);
        this.port3_RadioButton.setFont(UiFonts.plainFont());
        this.port3_RadioButton.setText("port3");
        // Only the port 3 button has an action listener; clicking it forces server 3 through
        // onPort3Selected.
        this.port3_RadioButton.addActionListener(new SetupLoginPort3Listener(this));
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.port1_RadioButton)
                    .addComponent(this.port2_RadioButton)
                    .addComponent(this.port3_RadioButton))
                .addGap(0, 74, 32767)
            )
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(this.port1_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.port2_RadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.port3_RadioButton)
   .addContainerGap(76, 32767))
        );
        // Content pane: the OK/Cancel row and the port panel share the left column, with the
        // server panel to the right. Both panels stretch to the same height above the buttons. In
        // GroupLayout, -2 is PREFERRED_SIZE and -1 is DEFAULT_SIZE.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup()                
                .addComponent(this.ok_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.cancel_Button))
               .addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, -1, 32767)) 
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jPanel1, -2, -1, -2)
                .addContainerGap(-1, 32767)
            )
        );
        // Axis 0 is SwingConstants.HORIZONTAL, so OK and Cancel are given equal widths.
        layout.linkSize(0, new Component[]{this.cancel_Button, this.ok_Button});
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jPanel1, -1, -1, 32767)
                    .addComponent(this.jPanel2, -1, -1, 32767)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.ok_Button)
                    .addComponent(this.cancel_Button))
                .addContainerGap()
            )
        );
        this.pack();
    }

    /**
     * Commits the button state to the static selection and to Settings, then hides the window;
     * nothing is stored before this runs.
     */
    void onOk(ActionEvent evt) {
        // Falls to port3 whenever neither port1 nor port2 is selected, including when no port
        // button has ever been selected.
        if (port1_RadioButton.isSelected())
            selectedPort = Settings.serverPort = port1;
        else if (port2_RadioButton.isSelected())
            selectedPort = Settings.serverPort = port2;
        else
            selectedPort = Settings.serverPort = port3;

        // The server index follows the button order: Default is 0 and Server n is n; the final
        // else covers Server 5.
        if (default_RadioButton.isSelected()) {
            Settings.serverNumber = 0;
            selectedServer = 0;
        } else if (server1_RadioButton.isSelected()) {
            Settings.serverNumber = 1;
            selectedServer = 1;
        } else if (server2_RadioButton.isSelected()) {
            Settings.serverNumber = 2;
            selectedServer = 2;
        } else if (server3_RadioButton.isSelected()) {
            Settings.serverNumber = 3;
            selectedServer = 3;
        } else if (server4_RadioButton.isSelected()) {
            Settings.serverNumber = 4;
            selectedServer = 4;
        } else {
            Settings.serverNumber = 5;
            selectedServer = 5;
        }
        this.setVisible(false);
    }

    /**
     * Hides without touching the static fields or Settings; the buttons keep unconfirmed clicks
     * until updateSelection resets them.
     */
    final void onCancel(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Same effect as Cancel; reached through the window listener because the default close
     * operation is disabled.
     */
    void onWindowClosing(WindowEvent evt) {
        this.setVisible(false);
    }

    /**
     * Fired only by the port 3 button's action; selecting server 3 deselects any other server
     * through its button group.
     */
    final void onPort3Selected(ActionEvent evt) {
        server3_RadioButton.setSelected(true); // port 3 goes together with server 3
    }


}
