/*
 * main creates the form on the event dispatch thread. The constructor builds the components, fills
 * the read-only text area from a class path resource and centres the window. The two buttons reach
 * onAccept and onDecline through small listener classes holding the form. onAccept records
 * acceptance in the user preferences and flushes them. It then starts the login window with the
 * same command-line arguments and disposes the form.
 */
package licenseterms;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import login.LoginFrame;

import zentavan.Main;
import zentavan.UiFonts;

/**
 * Shows the terms of use until the user accepts them once. Accept stores license_agreed=true in the
 * preferences node that Main.hasAcceptedLicense reads and opens the login window; Decline, or
 * closing the window, ends the program.
 */
public class TermsForm extends JFrame {

    /**
     * Kept only so onAccept can pass the program arguments on to LoginFrame.main unchanged.
     */
    private final String[] args;

    public TermsForm(String[] args) {
        this.args = args;
        Main.setWindowIcon(this);
        initComponents();
        // This must follow initComponents, because the text area does not exist until that method
        // creates it.
        this.terms_TextArea.setText(loadTerms());
        // Moves the caret back to the start, so the scroll pane shows the beginning of the terms
        // rather than wherever setText left the caret.
        this.terms_TextArea.setCaretPosition(0);
        // A null argument centres the window on the screen. It runs after pack in initComponents,
        // so the final size is used.
        this.setLocationRelativeTo(null);
    }

    /**
     * Reads the terms text from the class path resource /resources/LicenseTerms.txt.
     */
    static String loadTerms() {
        try (InputStream in = TermsForm.class.getResourceAsStream("/resources/LicenseTerms.txt")) {
            // getResourceAsStream returns null when the resource is absent. The form then opens
            // with an empty text area instead of failing.
            if (in == null) {
                return "";
            }
            // The whole resource is read at once and decoded as UTF-8. Try-with-resources closes
            // the stream on every path.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error is only printed, and the form still opens with empty terms.
            System.out.println("TermsForm.loadTerms:  " + e);
            return "";
        }
    }

    private void initComponents() {
        this.title_Label = new JLabel();
        this.terms_ScrollPane = new JScrollPane();
        this.terms_TextArea = new JTextArea();
        this.accept_Button = new JButton();
        this.decline_Button = new JButton();

        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setTitle("Terms of Use");

        this.title_Label.setFont(UiFonts.boldFont());
        this.title_Label.setText("Please read the terms of use. Click Accept to continue.");

        this.terms_TextArea.setEditable(false);
        this.terms_TextArea.setFont(UiFonts.plainFont());
        this.terms_TextArea.setLineWrap(true);
        this.terms_TextArea.setWrapStyleWord(true);
        // Eighteen rows by 60 columns sets the text area's preferred size, which pack later uses
        // to size the window.
        this.terms_TextArea.setRows(18);
        this.terms_TextArea.setColumns(60);
        this.terms_ScrollPane.setViewportView(this.terms_TextArea);

        this.accept_Button.setFont(UiFonts.plainFont());
        this.accept_Button.setText("Accept");
        this.accept_Button.addActionListener(new TermsFormAcceptListener(this));

        this.decline_Button.setFont(UiFonts.plainFont());
        this.decline_Button.setText("Decline");
        this.decline_Button.addActionListener(new TermsFormDeclineListener(this));

        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // The label, the scroll pane and a right-aligned row holding both buttons share one column
        // between the container gaps.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.title_Label)
                .addComponent(this.terms_ScrollPane)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(this.accept_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.decline_Button)))
                .addContainerGap()));
        // The buttons share a baseline, and a wider, unrelated gap separates them from the text
        // above.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addComponent(this.title_Label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.terms_ScrollPane)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.accept_Button).addComponent(this.decline_Button))
                .addContainerGap()));
        this.pack();
    }

    final void onAccept(ActionEvent event) {
        // node() creates the preferences node under the user root if it does not exist yet.
        Preferences node = Preferences.userRoot().node(Main.licenseNode);
        node.putBoolean("license_agreed", true);
        try {
            // flush pushes the value to the backing store. A failure is only printed and does not
            // stop the login window from opening.
            node.flush();
        } catch (Exception e) {
            System.out.println("TermsForm.onAccept:  " + e);
        }
        LoginFrame.main(this.args);
        // dispose does not trigger EXIT_ON_CLOSE, which acts only on a close request, so the
        // program continues with the login window.
        this.dispose();
    }

    final void onDecline(ActionEvent event) {
        // The exit status is 0 whatever the state, and the event is not used.
        System.exit(0);
    }

    private JButton accept_Button;

    private JButton decline_Button;

    private JScrollPane terms_ScrollPane;

    private JTextArea terms_TextArea;

    private JLabel title_Label;

    public static void main(String[] args) {
        // Create and display the form
        EventQueue.invokeLater(() -> {
            // Swing components are created and shown on the event dispatch thread, not on the
            // thread that called main.
            new TermsForm(args).setVisible(true);
        });
    }
}
