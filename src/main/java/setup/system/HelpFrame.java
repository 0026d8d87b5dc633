/*
 * Edits the help links kept in Main.session, with one labelled text field for each entry of names.
 * refreshDisplay copies the session values into the fields, showing null as empty. Save trims
 * every field, passes all fourteen to setHelpUrls in names order, and hides the frame. Cancel and
 * the window close button only hide it, so refreshDisplay has to run before the frame is shown
 * again to clear text that was never saved.
 */
package setup.system;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import zentavan.Main;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The Help links of the display setup: the pages the Help buttons and menu items open, kept in
 * Main.session. An empty field drops its link, so the built-in page is used again.
 */
public class HelpFrame extends javax.swing.JFrame
{
    /**
     * Index i ties a label, a field and a link together, so this order must match the urls array
     * in refreshDisplay and the arguments of setHelpUrls.
     */
    static final String[] names = {"User guide", "Version updates", "Print", "Column setup", "Colors",
        "Shortcut keys", "Tabs", "Sounds and alerts", "MyViews", "Key moves", "Odds watch",
        "Middle alerts", "Font", "Halftime"};

    /**
     * Sized from names; initComponents creates the fields themselves.
     */
    JTextField[] url_TextFields = new JTextField[names.length];

    public HelpFrame()
    {
        Main.setWindowIcon(this);
        initComponents();
    }

    /* Copies the session's help links into the fields */
    public void refreshDisplay()
    {
        setLocation(Main.getFrameX(),Main.getFrameY());
        String[] urls = {Main.session.helpUrl, Main.session.versionUpdatesUrl, Main.session.printHelpUrl,
            Main.session.columnSetupHelpUrl, Main.session.colorsHelpUrl, Main.session.shortcutKeysHelpUrl,
            Main.session.tabsHelpUrl, Main.session.soundsAndAlertsHelpUrl, Main.session.myViewsHelpUrl,
            Main.session.keyMovesHelpUrl, Main.session.oddsWatchHelpUrl, Main.session.middleAlertsHelpUrl,
            Main.session.fontHelpUrl, Main.session.halftimeHelpUrl};
        for (int i = 0; i < names.length; i++)
            url_TextFields[i].setText(urls[i] == null ? "" : urls[i]);
    }

    private void initComponents()
    {
        // The close button does nothing by default; closing is handled by the window listener
        // added below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Help links");
        addWindowListener(new HelpWindowCloseListener(this));
        getContentPane().setLayout(new AbsoluteLayout());

        for (int i = 0; i < names.length; i++)
        {
            // Rows are 25 pixels apart, and each label sits 2 pixels below its field. Example: row
            // 3 puts its label at y 87 and its field at y 85.
            getContentPane().add(new JLabel(names[i]), new AbsoluteConstraints(10, 12 + i * 25, -1, -1));
            url_TextFields[i] = new JTextField();
            getContentPane().add(url_TextFields[i], new AbsoluteConstraints(130, 10 + i * 25, 400, -1));
        }

        JButton save_Button = new JButton("Save");
        save_Button.addActionListener(new HelpFrameActionListener(this));
        // The buttons sit 20 pixels below the last row; with 14 names that is y 370.
        getContentPane().add(save_Button, new AbsoluteConstraints(390, 20 + names.length * 25, 65, -1));

        JButton cancel_Button = new JButton("Cancel");
        cancel_Button.addActionListener(new HelpButtonListener(this));
        getContentPane().add(cancel_Button, new AbsoluteConstraints(460, 20 + names.length * 25, -1, -1));

        pack();
    }

    /* Save: stores the fields in Main.session and hides */
    final void onAction(ActionEvent evt)
    {
        String[] u = new String[names.length];
        for (int i = 0; i < names.length; i++)
            u[i] = url_TextFields[i].getText().trim();
        // The indices here are fixed at fourteen, so adding a name also means changing this call.
        Main.session.setHelpUrls(u[0],u[1],u[2],u[3],u[4],u[5],u[6],u[7],u[8],u[9],u[10],u[11],u[12],u[13]);
        // The frame is hidden, not disposed, so the same fields can be reused the next time it is
        // shown.
        setVisible(false);
    }

    /* Cancel: hides and keeps the session's links */
    final void cancelAndHide(ActionEvent evt)
    {
        setVisible(false);
    }

    /* Closing the window acts like Cancel */
    final void hideOnClose(WindowEvent evt)
    {
        setVisible(false);
    }
}
