/*
 * Shows an HTML notice in a read-only, scrollable editor pane with an OK button below it, titled
 * "New version". The OK button gets an ExitDialogListener holding this dialog, and showNotice adds
 * an ExitOnCloseAdapter to the window. exitApp ends the whole JVM with status 0. showNotice builds
 * and shows the dialog on the Swing event thread, so callers on any thread return at once.
 */
package notices;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import zentavan.HyperlinkHandler;

public class ExitDialog extends javax.swing.JDialog {
    private JScrollPane jScrollPane1;
    private JEditorPane notice_EditorPane;
    private JButton ok_Button;

    /**
     * With modal true, the dialog blocks input to the other windows of the application while it is
     * visible.
     */
    public ExitDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        ok_Button = new JButton();
        jScrollPane1 = new JScrollPane();
        notice_EditorPane = new JEditorPane();

        // Closing the window disposes it; listeners added later still receive the window-closing
        // event first.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("New version");

        ok_Button.setText("OK");
        ok_Button.addActionListener(new ExitDialogListener(this));

        jScrollPane1.setViewportView(notice_EditorPane);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane prefers 555 by 210 pixels and grows with the dialog, while the
        // zero-minimum gap pushes the OK button to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 555, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(ok_Button)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(ok_Button)
                                .addGap(6, 6, 6))
        );

        // Sizes the dialog to those preferred sizes before it is shown.
        pack();
    }

    /**
     * Terminates the application outright, regardless of any other open windows.
     */
    final void exitApp(java.awt.event.ActionEvent evt) {
        System.exit(0);
    }

    public static void showNotice(final JFrame parentFrame, final String noticeText) {
        // Swing components must be built on the event dispatch thread; queuing the work also keeps
        // the caller from blocking on the modal setVisible.
        java.awt.EventQueue.invokeLater(() -> {
            ExitDialog ed = new ExitDialog(parentFrame, true);

            // Show notice text with the hyperlinks
            ed.notice_EditorPane.setContentType("text/html");
            // The content type set just before makes this text parse as HTML instead of appearing
            // as raw markup.
            ed.notice_EditorPane.setText(noticeText);
            // Swing fires hyperlink events only when the editor pane is not editable, so the
            // HyperlinkHandler depends on this line.
            ed.notice_EditorPane.setEditable(false);
            ed.notice_EditorPane.addHyperlinkListener(new HyperlinkHandler());
            ed.notice_EditorPane.setDoubleBuffered(false);

            ed.addWindowListener(new ExitOnCloseAdapter());
            // For a modal dialog this call blocks this queued task until the dialog closes, while
            // other events keep being processed.
            ed.setVisible(true);
        });
    }
}
